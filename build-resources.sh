#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (their classes into target/classes), then has aapt
# write R for the app and each library package, and the resource APK that Robolectric reads.
set -e
cd target
mkdir -p classes generated-sources/r
S="" P=""
for a in aar/*.aar; do
  d=${a%.aar}
  mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$a")")
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r --extra-packages "${P#:}" -F resources.ap_
