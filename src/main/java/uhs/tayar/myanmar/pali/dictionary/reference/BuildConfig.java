package uhs.tayar.myanmar.pali.dictionary.reference;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
