/*
 * Carries the eight arguments of the web page fragment in one map keyed by argument name. url,
 * title and pushData hold String values, and the flags hold Boolean values. fromBundle reads them
 * from a Bundle, toBundle writes them back, and Builder assembles a new set. Where a key is
 * absent, fromBundle and toBundle use the same defaults: empty strings, showTitleBar and
 * showCloseButton true, and the other flags false.
 */
package com.selmebex.dingbaoxin.web.custom.ui;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;
import java.util.HashMap;

public class WebViewFragmentArgs implements NavArgs {
  /**
   * A raw map of boxed values that the typed getters cast back. A key must be present before its
   * boolean getter is called, because unboxing a null throws.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Both constructors are private, so instances come only from fromBundle or Builder.build.
   */
  private WebViewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private WebViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WebViewFragmentArgs __result = new WebViewFragmentArgs();
    // Sets the class loader the bundle uses to unparcel its contents, and does so before any key
    // is read.
    bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      // A key that is present but holds null is rejected rather than defaulted. url absent gives
      // an empty url, while url present as null throws IllegalArgumentException.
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
      // getBoolean returns false for a present key whose value is not a boolean. Only a missing
      // key receives the default true.
      showTitleBar = bundle.getBoolean("showTitleBar");
      __result.arguments.put("showTitleBar", showTitleBar);
    } else {
      __result.arguments.put("showTitleBar", true);
    }
    if (bundle.containsKey("showRightMenu")) {
      boolean showRightMenu;
      showRightMenu = bundle.getBoolean("showRightMenu");
      __result.arguments.put("showRightMenu", showRightMenu);
    } else {
      __result.arguments.put("showRightMenu", false);
    }
    if (bundle.containsKey("showCloseButton")) {
      boolean showCloseButton;
      showCloseButton = bundle.getBoolean("showCloseButton");
      __result.arguments.put("showCloseButton", showCloseButton);
    } else {
      __result.arguments.put("showCloseButton", true);
    }
    if (bundle.containsKey("isTabPage")) {
      boolean isTabPage;
      isTabPage = bundle.getBoolean("isTabPage");
      __result.arguments.put("isTabPage", isTabPage);
    } else {
      __result.arguments.put("isTabPage", false);
    }
    if (bundle.containsKey("refreshOnResume")) {
      boolean refreshOnResume;
      refreshOnResume = bundle.getBoolean("refreshOnResume");
      __result.arguments.put("refreshOnResume", refreshOnResume);
    } else {
      __result.arguments.put("refreshOnResume", false);
    }
    if (bundle.containsKey("pushData")) {
      String pushData;
      pushData = bundle.getString("pushData");
      if (pushData == null) {
        throw new IllegalArgumentException("Argument \"pushData\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pushData", pushData);
    } else {
      __result.arguments.put("pushData", "");
    }
    return __result;
  }

  @NonNull
  public String getUrl() {
    // Casts the stored value without a check; instances from fromBundle hold every key.
    return (String) arguments.get("url");
  }

  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  public boolean getShowTitleBar() {
    return (boolean) arguments.get("showTitleBar");
  }

  public boolean getShowRightMenu() {
    return (boolean) arguments.get("showRightMenu");
  }

  public boolean getShowCloseButton() {
    return (boolean) arguments.get("showCloseButton");
  }

  public boolean getIsTabPage() {
    return (boolean) arguments.get("isTabPage");
  }

  public boolean getRefreshOnResume() {
    return (boolean) arguments.get("refreshOnResume");
  }

  @NonNull
  public String getPushData() {
    return (String) arguments.get("pushData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Missing keys are written with the fromBundle defaults; they occur when the instance came
    // from a Builder that skipped a setter. As a result, fromBundle(toBundle()) yields the same
    // values as the getters would read from a fully set instance.
    Bundle __result = new Bundle();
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
      __result.putBoolean("showTitleBar", true);
    }
    if (arguments.containsKey("showRightMenu")) {
      boolean showRightMenu = (boolean) arguments.get("showRightMenu");
      __result.putBoolean("showRightMenu", showRightMenu);
    } else {
      __result.putBoolean("showRightMenu", false);
    }
    if (arguments.containsKey("showCloseButton")) {
      boolean showCloseButton = (boolean) arguments.get("showCloseButton");
      __result.putBoolean("showCloseButton", showCloseButton);
    } else {
      __result.putBoolean("showCloseButton", true);
    }
    if (arguments.containsKey("isTabPage")) {
      boolean isTabPage = (boolean) arguments.get("isTabPage");
      __result.putBoolean("isTabPage", isTabPage);
    } else {
      __result.putBoolean("isTabPage", false);
    }
    if (arguments.containsKey("refreshOnResume")) {
      boolean refreshOnResume = (boolean) arguments.get("refreshOnResume");
      __result.putBoolean("refreshOnResume", refreshOnResume);
    } else {
      __result.putBoolean("refreshOnResume", false);
    }
    if (arguments.containsKey("pushData")) {
      String pushData = (String) arguments.get("pushData");
      __result.putString("pushData", pushData);
    } else {
      __result.putString("pushData", "");
    }
    return __result;
  }

  @Override
  public String toString() {
    // Reads every argument through the getters, so it has the same requirement that each key be
    // present.
    return "WebViewFragmentArgs{" + "url=" + getUrl() + ", " + "title=" + getTitle() + ", " + "showTitleBar=" + getShowTitleBar() + ", " + "showRightMenu=" + getShowRightMenu() + ", " + "showCloseButton=" + getShowCloseButton() + ", " + "isTabPage=" + getIsTabPage() + ", " + "refreshOnResume=" + getRefreshOnResume() + ", " + "pushData=" + getPushData() + ", " + "}";
  }

  /**
   * Accumulates arguments in its own map. The copy constructor starts from an existing instance's
   * values, and setters then overwrite single keys.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(WebViewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public WebViewFragmentArgs build() {
      // The instance receives its own copy of the map, so one Builder can produce several
      // independent instances.
      WebViewFragmentArgs result = new WebViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setUrl(@NonNull String url) {
      // Checks for null at run time because @NonNull is only an annotation, and Java callers can
      // still pass null.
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
      // The boolean setters take a primitive, so they need no null check, and each stored flag is
      // a non-null Boolean.
      this.arguments.put("showTitleBar", showTitleBar);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowRightMenu(boolean showRightMenu) {
      this.arguments.put("showRightMenu", showRightMenu);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowCloseButton(boolean showCloseButton) {
      this.arguments.put("showCloseButton", showCloseButton);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setIsTabPage(boolean isTabPage) {
      this.arguments.put("isTabPage", isTabPage);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRefreshOnResume(boolean refreshOnResume) {
      this.arguments.put("refreshOnResume", refreshOnResume);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPushData(@NonNull String pushData) {
      if (pushData == null) {
        throw new IllegalArgumentException("Argument \"pushData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pushData", pushData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      // Builder getters return only what was set. An unset String key gives null, and an unset
      // boolean key throws when it is unboxed.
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
    public boolean getShowRightMenu() {
      return (boolean) arguments.get("showRightMenu");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowCloseButton() {
      return (boolean) arguments.get("showCloseButton");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsTabPage() {
      return (boolean) arguments.get("isTabPage");
    }

    @SuppressWarnings("unchecked")
    public boolean getRefreshOnResume() {
      return (boolean) arguments.get("refreshOnResume");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPushData() {
      return (String) arguments.get("pushData");
    }

  }
}
