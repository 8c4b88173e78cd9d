/*
 * Pairs a URI definition with an intercept action. The pair is either read from JSON under the
 * lowercase keys shown or assembled through the nested Builder. The Builder offers void setters
 * plus with* forms, and build() copies the Builder's two current references into a new rule.
 */
package app.config3;

import com.google.gson.annotations.SerializedName;

import com.tormebex.config.model.InterceptAction;

public final class InterceptRule {
    @SerializedName("uridefinition")
    private UriDefinition uriDefinition;
    @SerializedName("interceptaction")
    private InterceptAction interceptAction;

    /**
     * Leaves both fields null. Because this no-arg constructor exists, Gson creates instances
     * through it and then fills the fields by reflection.
     */
    public InterceptRule() {
    }

    public InterceptRule(Builder builder) {
        this.uriDefinition = builder.uriDefinition;
        this.interceptAction = builder.interceptAction;
    }

    public final InterceptAction getInterceptAction() {
        return this.interceptAction;
    }

    public final UriDefinition getUriDefinition() {
        return this.uriDefinition;
    }

    /**
     * The with* forms return the builder, so calls can be chained before build().
     */
    public static final class Builder {
        public InterceptAction interceptAction;
        public UriDefinition uriDefinition;

        public static Builder create() {
            return new Builder();
        }

        /**
         * Each call creates a new rule from the values set so far, so later Builder changes do not
         * alter rules already built. Rules built before a change still share the same referenced
         * objects.
         */
        public final InterceptRule build() {
            return new InterceptRule(this);
        }

        public final void setInterceptAction(InterceptAction interceptAction) {
            this.interceptAction = interceptAction;
        }

        public final void setUriDefinition(UriDefinition uri) {
            this.uriDefinition = uri;
        }

        public final Builder withInterceptAction(InterceptAction interceptAction) {
            setInterceptAction(interceptAction);
            return this;
        }

        public final Builder withUriDefinition(UriDefinition uri) {
            setUriDefinition(uri);
            return this;
        }
    }
}
