#!/bin/sh
# Run by exec-maven-plugin (generate-sources) from the project directory, after maven-dependency-plugin
# copied every AAR and apklib (transitively, all scopes) to target/aar/<scope>/<groupId>.<artifactId>-<version>.<type>:
# unzips their classes onto the class paths (an apklib's sources to generated-sources/apklib), compiles the app's
# and the libraries' res/ with Debian's aapt into R.java for every package and target/resources.ap_, and points
# Robolectric at them.
set -eu
B=$(pwd); T=$B/target; G=$T/generated-sources/r
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$G"
RES=""; PKGS=""
for a in "$T"/aar/*/*.aar "$T"/aar/*/*.apklib; do
  [ -f "$a" ] || continue
  d=${a%.*}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  if [ -d "$d/src" ]; then mkdir -p "$T/generated-sources/apklib"; cp -r "$d/src/." "$T/generated-sources/apklib"; fi
  case "$a" in */aar/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  if [ "$out" = "$T/classes" ]; then    # test-scope AARs (androidx.test:monitor...): classes only
    if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${PKGS#:}" -J "$G" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
P
