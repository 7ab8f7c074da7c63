/*
 * States whether consent is required, not required, or not yet determined.
 */
package app.consent;

public enum ConsentRequirement {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
