package bd.kuranfihristi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
