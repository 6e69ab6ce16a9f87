/*
 * Holds one attachment row, with a title, a stored file reference and a creation date, all kept as
 * strings. AddAttachmentModel_Adapter copies these fields to and from the table and treats title
 * as the primary key.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class AddAttachmentModel extends BaseModel {

    String title;
    String attachmentFile;
    String createdDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAttachmentFile() {
        return attachmentFile;
    }

    public void setAttachmentFile(String attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
