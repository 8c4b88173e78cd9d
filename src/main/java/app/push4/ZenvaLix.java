/*
 * Supplies a non-null map from string keys to push templates.
 */
package app.push4;

import com.tormebex.nsdk.push.template.PushTemplate;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ZenvaLix {
    @NotNull
    Map<String, PushTemplate> getTemplates();
}
