#!/usr/bin/env bash
# Unpacks the AAR dependencies (their classes into target/classes, for the compile and test
# class paths) and compiles the app's res with every AAR's res into R and one resource APK,
# then writes the config that tells Robolectric where those are.
set -euo pipefail
base=$1; fwres=$2
t=$base/target
mkdir -p "$t/classes" "$t/gen/r" "$t/test-classes/com/android/tools" "$t/aar-x"
res=(); pkgs=()
for aar in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J "$t/gen/r" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  --auto-add-overlay --extra-packages "$extra" $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -I "$fwres" -F "$t/gen/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/gen/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=brasaro.brasaro
PROPS
