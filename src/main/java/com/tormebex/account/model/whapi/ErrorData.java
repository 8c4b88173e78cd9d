package com.tormebex.account.model.whapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A {@link Serializable} data item that describes an error.
 */
public class ErrorData implements Serializable {

    /**
     * The title describing the error
     */
    @SerializedName("title")
    public String title;

    /**
     * The message describing the error
     */
    @SerializedName("message")
    public String message;

    /**
     * The "More Info" action
     */
    @SerializedName("moreinfoaction")
    public String moreInfoAction;

    /**
     * No-arguments Default constructor
     */
    public ErrorData() {}

    /**
     * Builder constructor
     *
     * @param builder The builder in charge of assigning values to the properties
     */
    private ErrorData(final ErrorDataBuilder builder) {
        // Builder values are copied as they are, without checks, so a null in the builder stays
        // null here.
        this.title = builder.title;
        this.message = builder.message;
        this.moreInfoAction = builder.moreInfoAction;
    }

    /**
     * A builder used to create new {@link ErrorData} instances.
     */
    public static class ErrorDataBuilder {

        /**
         * The fields are public and set directly. Each build() call makes a new ErrorData from the
         * current values, so one builder can produce several instances.
         */
        public String title;
        public String message;
        public String moreInfoAction;

        /**
         * Returns a new {@link ErrorData} instance whose properties values are
         * based on this builder's properties.
         *
         * @return is a new instance of {@link ErrorData}
         */
        public ErrorData build() {
            return new ErrorData(this);
        }
    }
}
