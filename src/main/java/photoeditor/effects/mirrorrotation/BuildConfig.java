package photoeditor.effects.mirrorrotation;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("null");
}
