package app.config3;

import app.json.JsonField;

import com.tormebex.config.model.InterceptAction;

/**
 * Both fields stay null when the no-argument constructor is used and nothing else fills them.
 */
public final class InterceptRule {
    @JsonField("uridefinition")
    private Uri uriDefinition;
    @JsonField("interceptaction")
    private InterceptAction interceptAction;

    public InterceptRule() {
    }

    public InterceptRule(Builder builder) {
        this.uriDefinition = builder.uriDefinition;
        this.interceptAction = builder.interceptAction;
    }

    public final InterceptAction getInterceptAction() {
        return this.interceptAction;
    }

    public final Uri getUriDefinition() {
        return this.uriDefinition;
    }

    /**
     * Setters return void, so calls cannot be chained before build().
     */
    public static final class Builder {
        public InterceptAction interceptAction;
        public Uri uriDefinition;

        public static Builder create() {
            return new Builder();
        }

        /**
         * Each call makes a new rule that holds the same Uri and action objects as the builder.
         */
        public final InterceptRule build() {
            return new InterceptRule(this);
        }

        public final void setInterceptAction(InterceptAction interceptAction) {
            this.interceptAction = interceptAction;
        }

        public final void setUriDefinition(Uri uri) {
            this.uriDefinition = uri;
        }
    }
}
