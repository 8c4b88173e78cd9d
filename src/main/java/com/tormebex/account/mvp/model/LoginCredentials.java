package com.tormebex.account.mvp.model;

import app.modules.common.util.ApplicationHolder;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Holds the credentials entered by a user during the Login process
 */
public class LoginCredentials implements Serializable {

    /**
     * A fixed id keeps Java-serialized instances readable as long as the field set does not
     * change.
     */
    public static final long serialVersionUID = 1L;

    /**
     * The user's account username
     */
    @SerializedName("username")
    public String username;


    /**
     * The user's account password
     */
    @SerializedName("password")
    public String password;


    /**
     * A ticket
     */
    @SerializedName("ticket")
    public String ticket;

    /**
     * Return a new builder able to produce a new instance of {@link LoginCredentials} object.
     *
     * @return A new instance of {@link LoginCredentialsBuilder}.
     */
    public static LoginCredentialsBuilder newBuilder() {
        return new LoginCredentialsBuilder();
    }

    /**
     * Return a new builder able to produce a new instance of
     * {@link LoginCredentials} object by matching a provided
     * {@link LoginCredentials}'s properties' values.
     *
     * @param otherCredentials An existing {@link LoginCredentials} instance
     * @return An instance of {@link LoginCredentialsBuilder}
     * capable to produce a new instance of {@link LoginCredentials} based on a
     * provided {@link LoginCredentials}'s properties' values
     */
    public static LoginCredentialsBuilder toBuilder(final LoginCredentials otherCredentials) {
        // Only the three field references are copied. Later changes to the builder do not touch
        // otherCredentials. A null argument throws NullPointerException.
        final LoginCredentialsBuilder newBuilder = newBuilder();
        newBuilder.username = otherCredentials.username;
        newBuilder.password = otherCredentials.password;
        newBuilder.ticket = otherCredentials.ticket;
        return newBuilder;
    }

    public LoginCredentials() {}

    /**
     * Returns whether the username, password and ticket all pass {@link ApplicationHolder#hasText}.
     */
    public boolean isComplete() {
        // All three fields must have text. Because && short-circuits, checking stops at the first
        // field that fails.
        return ApplicationHolder.hasText(username) && ApplicationHolder.hasText(password)
                && ApplicationHolder.hasText(ticket);
    }

    private LoginCredentials(final LoginCredentialsBuilder builder) {
        this.username = builder.username;
        this.password = builder.password;
        this.ticket = builder.ticket;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || other.getClass() != LoginCredentials.class) {
            return false;
        }

        LoginCredentials that = (LoginCredentials) other;
        // Objects.equals treats two nulls as equal, so two instances with every field unset are
        // equal.
        return Objects.equals(this.username, that.username)
                && Objects.equals(this.password, that.password)
                && Objects.equals(this.ticket, that.ticket);
    }

    @Override
    public int hashCode() {
        // This hashes the same three fields that equals compares. The fields are public and
        // mutable, so changing one after the object is put in a hash set or map makes it
        // unfindable there.
        return Objects.hash(username, password, ticket);
    }

    /**
     * A builder for instances of {@link LoginCredentials}.
     */
    public static final class LoginCredentialsBuilder {

        public String username;
        public String password;
        public String ticket;

        /**
         * Builders can only be obtained through newBuilder or toBuilder.
         */
        private LoginCredentialsBuilder() {}

        /**
         * Return a new instance of {@link LoginCredentials} with the values
         * based on the values of this builder.
         *
         * @return A new instance of {@link LoginCredentials}
         */
        public LoginCredentials build() {
            return new LoginCredentials(this);
        }
    }
}
