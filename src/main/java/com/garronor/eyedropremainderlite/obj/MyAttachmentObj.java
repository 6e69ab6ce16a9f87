/*
 * An in-memory copy used for list display, with no link back to the database. Changing it does not
 * update the stored MyAttachmentModel.
 */
package com.garronor.eyedropremainderlite.obj;

/**
 * One attachment in the attachment list, copied from a MyAttachmentModel. A field never set reads
 * back as null.
 */

public class MyAttachmentObj {

    String id, name, image, date;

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

    /**
     * Holds the same string that the model stores in its image column.
     */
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
