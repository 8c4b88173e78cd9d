package locale;

import org.jetbrains.annotations.NotNull;

/**
 * The locale tag put into localized config URLs, such as "en-gb".
 */
public interface LocaleProvider {
    @NotNull
    String getLocale();
}
