package quadabex.apps.gunsounds;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
