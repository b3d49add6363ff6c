package com.landetia.wx.localization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A bundle of texts, made with GWT.create. Each method returns the text of its Default annotation,
 * with {0}, {1}... replaced by the method's arguments in order.
 */
public interface StringBundle {

    /**
     * The text a method returns.
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface Default {
        String value();
    }
}
