/*
 * Carries the four navigation arguments of a browser screen (url, title, showTitleBar,
 * needBackgroundColor) in one untyped map keyed by argument name. fromBundle reads them from a
 * Bundle and fills defaults for absent keys. toBundle writes them back, so a round trip through
 * both keeps every value. The Builder keeps its own map, either copied from an existing instance
 * or started empty, and build() copies that map into a new instance, so later builder edits never
 * reach an object already built. The typed getters on both classes cast the stored Object back to
 * String or boolean.
 */
package com.selmebex.dingbaoxin.ui.fragments;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class AliBrowserFragmentArgs implements NavArgs {
  /**
   * Raw HashMap that holds the booleans boxed as Boolean; the getters depend on each key having
   * been put with the matching type.
   */
  private final HashMap arguments = new HashMap();

  private AliBrowserFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AliBrowserFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AliBrowserFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AliBrowserFragmentArgs __result = new AliBrowserFragmentArgs();
    // Set before any read so that values in the bundle are resolved with this app's class loader.
    bundle.setClassLoader(AliBrowserFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      // A key that is present but mapped to null is rejected rather than replaced by the default;
      // only a missing key gets the default.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      __result.arguments.put("url", "");
    }
    if (bundle.containsKey("title")) {
      String title;
      title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    } else {
      __result.arguments.put("title", "");
    }
    if (bundle.containsKey("showTitleBar")) {
      boolean showTitleBar;
      // Bundle.getBoolean returns false when the stored value is not a boolean, which matches the
      // default branch.
      showTitleBar = bundle.getBoolean("showTitleBar");
      __result.arguments.put("showTitleBar", showTitleBar);
    } else {
      __result.arguments.put("showTitleBar", false);
    }
    if (bundle.containsKey("needBackgroundColor")) {
      boolean needBackgroundColor;
      needBackgroundColor = bundle.getBoolean("needBackgroundColor");
      __result.arguments.put("needBackgroundColor", needBackgroundColor);
    } else {
      __result.arguments.put("needBackgroundColor", false);
    }
    return __result;
  }

  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  public boolean getShowTitleBar() {
    // Unboxes the stored Boolean; fromBundle always stores a value under this key.
    return (boolean) arguments.get("showTitleBar");
  }

  public boolean getNeedBackgroundColor() {
    return (boolean) arguments.get("needBackgroundColor");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each branch falls back to the same default as fromBundle, so the resulting bundle always
    // holds all four keys.
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    } else {
      __result.putString("url", "");
    }
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.putString("title", title);
    } else {
      __result.putString("title", "");
    }
    if (arguments.containsKey("showTitleBar")) {
      boolean showTitleBar = (boolean) arguments.get("showTitleBar");
      __result.putBoolean("showTitleBar", showTitleBar);
    } else {
      __result.putBoolean("showTitleBar", false);
    }
    if (arguments.containsKey("needBackgroundColor")) {
      boolean needBackgroundColor = (boolean) arguments.get("needBackgroundColor");
      __result.putBoolean("needBackgroundColor", needBackgroundColor);
    } else {
      __result.putBoolean("needBackgroundColor", false);
    }
    return __result;
  }

  @Override
  public String toString() {
    return "AliBrowserFragmentArgs{" + "url=" + getUrl() + ", " + "title=" + getTitle() + ", " + "showTitleBar=" + getShowTitleBar() + ", " + "needBackgroundColor=" + getNeedBackgroundColor() + ", " + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of another instance's values, so single arguments can be changed without
     * touching that instance.
     */
    public Builder(AliBrowserFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public AliBrowserFragmentArgs build() {
      AliBrowserFragmentArgs result = new AliBrowserFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUrl(@NonNull String url) {
      // Kept as a runtime check because Java callers can still pass null despite the annotation.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowTitleBar(boolean showTitleBar) {
      // Stored boxed; getShowTitleBar unboxes it again.
      this.arguments.put("showTitleBar", showTitleBar);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNeedBackgroundColor(boolean needBackgroundColor) {
      this.arguments.put("needBackgroundColor", needBackgroundColor);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowTitleBar() {
      return (boolean) arguments.get("showTitleBar");
    }

    @SuppressWarnings("unchecked")
    public boolean getNeedBackgroundColor() {
      return (boolean) arguments.get("needBackgroundColor");
    }

  }
}
