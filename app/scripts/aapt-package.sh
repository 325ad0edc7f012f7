#!/usr/bin/env bash
# app module, phase generate-sources, after maven-dependency-plugin:copy-dependencies has copied the
# test-only AARs (androidx.test:monitor ... brought by Robolectric) to target/aar-files/test.
#  1. unzips the test-only AARs' classes into target/test-classes;
#  2. runs Debian's aapt (v1) once over the app's res + every library AAR's res (exploded by the
#     android-libs module): R.java for the app package and, via --extra-packages, for every library
#     package (same ids everywhere), plus the resources APK that Robolectric loads;
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
#  The app's own code imports R from other packages too (its modules and kits): <own-packages>, colon-separated,
#  get an R from the same table.
# usage: aapt-package.sh <basedir> <builddir> <app-package> <exploded-library-aars-dir> [<own-packages>]
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; LIBS=$4; OWN=${5:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. test-only AARs
mkdir -p "$OUT/test-classes"
for f in "$OUT"/aar-files/test/*.aar; do
  [ -f "$f" ] || continue
  t=$(mktemp -d); unzip -qo "$f" -d "$t"
  for j in "$t"/classes.jar "$t"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qqo "$j" -d "$OUT/test-classes" || [ $? -eq 11 ]; }
  done
  rm -rf "$t"
done
rm -f "$OUT/test-classes/module-info.class" "$OUT/test-classes/META-INF/MANIFEST.MF"

# 2. aapt: app res first (it overrides the libraries), then each AAR's res
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
IFS=: read -ra OWN_PKGS <<< "$OWN"
PKGS+=("${OWN_PKGS[@]}")
for d in "$LIBS"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d}res"); fi
  # a library needs its own R class when it has resources or sees others' (R.txt not empty)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ]; then PKGS+=("$pkg"); fi
done
# aapt v1 resolves @id/x only if x was declared before (aapt2 pre-collects every @+id): declare every
# @+id of the app's and the AARs' res in a generated values folder, given last (lowest priority).
IDS="$OUT/aapt-ids/res/values"
mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' --include='*.xml' "${RES_ARGS[$i]}" || true
  done | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/aapt_ids.xml"
RES_ARGS+=(-S "$OUT/aapt-ids/res")
EXTRA=$(printf '%s\n' "${PKGS[@]:-}" | sort -u | paste -sd: -)

GEN="$OUT/generated-sources/aapt"
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$OUT/resources.ap_"

# 3. Robolectric's build-system API (4.18.1 reads these three keys)
CFG="$OUT/test-classes/com/android/tools"
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: R for $APP_PKG + $(printf '%s\n' "${PKGS[@]:-}" | grep -c . || true) library packages, $(( ${#RES_ARGS[@]} / 2 )) res folders -> $OUT/resources.ap_"
