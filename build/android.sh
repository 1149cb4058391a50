#!/bin/bash
# Android build steps that Maven lacks: unpack the AARs and the apklib, run aapt, write Robolectric's config.
set -e
FW="$1"; T="${2:-$PWD/target}"; L="$T/libs"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/aapt" "$L/aar"
unpack() { # aar, classes dir
  local d="$L/aar/$(basename "$1" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$1" -d "$d"
    [ -d "$d/res/values" ] && sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' "$d"/res/values*/*.xml
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done; true
}
RES=(-S src/main/res); PKGS=com.handmark.pulltorefresh.library:kankan.wheel:com.cyrovik.view.onscreenjoystick
for a in "$L"/main/*.aar; do
  unpack "$a" "$T/classes"; d="$L/aar/$(basename "$a" .aar)"
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); PKGS="$PKGS:$p"
done
for a in "$L"/all/*.aar; do [ -f "$L/main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"; done
for a in "$L"/main/*.apklib; do [ -d "$L/pulltorefresh" ] || unzip -qo "$a" -d "$L/pulltorefresh"; done
RES+=(-S "$L/pulltorefresh/res")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$T/generated-sources/aapt" --extra-packages "$PKGS" -F "$T/aapt/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=com.tordanor.socket
P
