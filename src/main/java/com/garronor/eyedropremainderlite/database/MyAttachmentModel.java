/*
 * A table row for a saved attachment, made of id, display name, image source and date. All four
 * are strings that the generated adapter reads and writes through these fields.
 */
package com.garronor.eyedropremainderlite.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * An attachment saved by the user. The primary key is name, not id, so a second attachment with
 * the same name cannot be inserted.
 */
public class MyAttachmentModel extends BaseModel {

    String id;
    String name;
    String image;
    /**
     * Stored as free text; nothing here fixes a date format.
     */
    String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
