/*
 * Retained at runtime so ListBaseAdapter can read it by reflection from the holder fields.
 */
package cn.branonex.coach.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view-holder field with the id of the view that ListBaseAdapter binds to it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldIndex {
    /**
     * A view id from R.id, such as R.id.auto_fb_item_cert.
     */
    int value();
}
