/*
 * Holds two strings for the generated adapter. It has only setters, so values are written here and
 * read back through the adapter.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Record of a deleted attachment. The primary key is title, not fileId.
 */
public class DeleteAttachmentModel extends BaseModel {

    String fileId;
    String title;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
