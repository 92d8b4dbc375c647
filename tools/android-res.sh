#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aar (and target/aar-test),
# puts their classes where javac and Robolectric see them (target/classes; the test AARs' in
# target/aar-test-classes), packages the app's resources together with the AARs' through Debian's aapt, makes R for the app and for each AAR package, and writes
# com/android/tools/test_config.properties so that Robolectric reads the packaged resources.
set -euo pipefail
base=$(cd "$1" && pwd); t=$base/target
mkdir -p "$t/classes" "$t/aar-test-classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(); pkgs=()
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  d=${aar%.aar}; out=$t/classes
  case "$aar" in "$t"/aar-test/*) out=$t/aar-test-classes;; esac
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
  fi
  case "$aar" in "$t"/aar-test/*) continue;; esac
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/app.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/app.ap_
android_custom_package=net.uztaxi.driver
PROPS
