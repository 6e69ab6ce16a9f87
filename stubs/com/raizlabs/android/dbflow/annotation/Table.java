// Stand-in for DBFlow written for this project: only what the app calls, doing plain SQL over android.database.sqlite.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a model class as a table; nothing reads it at run time.
 */
@Target(ElementType.TYPE)
public @interface Table {

    Class<?> database();
}
