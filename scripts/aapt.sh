#!/usr/bin/env bash
# Build step (generate-sources): unpacks the support-library AARs that Maven copied, puts their
# classes on the class path, and runs Debian's aapt over the app's and the AARs' resources. It
# writes R for the app's package and each AAR package, the resource apk, and the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$1"
t=target
app=shape.collage.maker.photo.editor.collagemaker.photocollage.pictures.pipcamera
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for a in "$t"/aars/test/*.aar; do
  n=$(basename "$a" .aar) d="$t/aar/$(basename "$a" .aar)" out="$t/test-classes"
  unzip -qo "$a" -d "$d"
  if [ -e "$t/aars/main/$n.aar" ]; then
    out="$t/classes"
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$app
PROPS
