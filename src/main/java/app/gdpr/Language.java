/*
 * Consent languages, each with a fixed id that is parcelled instead of its ordinal.
 */
package app.gdpr;

public enum Language {
    EN(1),
    RS(2),
    HR(3),
    FR(4),
    HU(5),
    ES(6),
    RU(7),
    UA(8),
    DE(9);

    public final int languageId;
    Language(int languageId) {
        this.languageId = languageId;
    }

}
