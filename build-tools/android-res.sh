#!/usr/bin/env bash
# The build's resource step (adapted from shared/android-build/android-res.sh).
# Generates R.java (app + every AAR package) and a compiled resource APK with Debian's aapt,
# then writes Robolectric's test_config.properties (binary resources mode).
# Usage: android-res.sh BASEDIR ANDROID_PLATFORM_JAR_OR_APK
set -euo pipefail
BASE=$1; PLATFORM=$2
T="$BASE/target"; AARS="$T/aars"; GEN="$T/generated-sources/r"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
rm -rf "$GEN" "$AARS"; mkdir -p "$GEN" "$AARS" "$T/classes" "$T/test-classes/com/android/tools"
# unzip each AAR into its own folder; its classes.jar (+ libs/*.jar) into target/classes
# AARs still built against the support library are jetified first (build-tools/Jetify.java);
# androidx's own AARs name support classes only in strings, and are left as they are (as on Android)
JETIFY=()
for a in "$T"/aar-files/*.aar; do
  [ -e "$a" ] || continue
  d="$AARS/$(basename "$a" .aar)"
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    case "$d" in "$AARS"/androidx.*) continue ;; esac
    if [ -f "$j" ] && [ "$(unzip -p "$j" | grep -ca 'android/support/')" != 0 ]; then
      mv "$j" "$j.support"
      JETIFY+=("$j.support" "$j")
    fi
  done
done
# arouter-compiler too (the build installs the copy for kapt)
JETIFY+=("$T/apt/arouter-compiler-1.5.2.jar" "$T/apt/arouter-compiler-jetified.jar")
if [ ${#JETIFY[@]} -gt 0 ]; then
  java -cp "$T/jetifier/*" "$BASE/build-tools/Jetify.java" "${JETIFY[@]}"
fi
for d in "$AARS"/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$T/classes" 2>/dev/null || true
  done
done
S_ARGS=(-S "$BASE/src/main/res")
# the app's own R packages (shared/gaps/r_usage.txt): one set of ids for all
PKGS=(com.ld.lib_base com.ld.lib_common com.ld.obdeza com.ld.pay com.ld.login com.ld.help com.ld.cloud.sdk.drive com.ld.sdk_api)
if [ -d "$AARS" ]; then
  for d in "$AARS"/*/; do
    [ -d "$d/res" ] && S_ARGS+=(-S "${d%/}/res")
    if [ -f "$d/AndroidManifest.xml" ]; then
      p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
      [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
    fi
  done
fi
# aapt (v1) does not know aapt2's <id name="x"/> shorthand in values files
find "$AARS" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
# framework-res.apk is API 29: attrs added later (API 31 lStar, ...) are unknown to aapt. Turn a
# <declare-styleable> entry "android:X" into a local attr "android_X" so R.styleable.*_android_X still exists.
for a in lStar; do
  find "$AARS" -path '*/res/values*' -name '*.xml' -exec sed -i -E "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"float\"/>#g" {} +
done
# aapt (v1) knows neither material's <macro> (inline each @macro/x reference, drop the definitions)
# nor a format on a framework attr in a styleable (constraintlayout's android:translationX)
python3 - "$AARS" <<'PY'
import glob, os, re, sys
files = glob.glob(sys.argv[1] + '/*/res/**/*.xml', recursive=True)
macros = {}
for f in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, errors='ignore').read()))
for f in files:
    if re.search(r'/res/[a-z]+(-[a-z]+)*-v(3[0-9])(/|-)', f):
        os.remove(f)
        continue
    s = open(f, errors='ignore').read()
    t = s.replace('"@id/', '"@+id/') if '/res/layout' in f else s
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    t = re.sub(r'<dimen name="([^"]+)">(\d+)%</dimen>', r'<item name="\1" type="dimen" format="fraction">\2%</item>', t)
    t = re.sub(r'<attr format="\w+" name="(android:\w+)"/>', r'<attr name="\1"/>', t)
    if t != s:
        open(f, 'w').write(t)
PY
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$PLATFORM" "${S_ARGS[@]}" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  --min-sdk-version 21 --target-sdk-version 35 \
  -F "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.apk
android_custom_package=$APP_PKG
PROPS
# the stand-in native libraries (stubs/native): one empty shared object under each name the app loads
mkdir -p "$T/native"
for lib in c++_shared marsxlog; do
  gcc -shared -fPIC -o "$T/native/lib$lib.so" "$BASE/stubs/native/empty.c"
done
# libcloudsdk: the JNI stand-in of stubs/native/cloudsdk.c
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" -o "$T/native/libcloudsdk.so" "$BASE/stubs/native/cloudsdk.c"
echo "aapt: R.java for $APP_PKG + $(printf '%s\n' "${PKGS[@]}" | sort -u | grep -c .) library packages"
