/*
 * Runtime annotation carrying several names; the empty Java target list leaves Kotlin properties
 * as its only declared use site.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.PROPERTY)
public @interface PropertyNames {
    String[] names();
}
