#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven resolved, puts their classes on the
# class path, makes R with Debian's aapt and writes the test config that Robolectric reads.
set -euo pipefail
t=target
gen=$t/generated-sources/r
mkdir -p "$gen" $t/classes $t/test-classes/com/android/tools $t/aar
res=(-S src/main/res)
packages=()

# Unpacks one AAR into target/aar and its jars into the given classes folder.
unpack() {
  dir=$t/aar/$(basename "$1" .aar)
  rm -rf "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"
  done
  return 0
}

main_aars=$(tr ':' '\n' < $t/aars-main.txt)
for aar in $main_aars; do
  unpack "$aar" $t/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
for aar in $(tr ':' '\n' < $t/aars-test.txt); do
  grep -qxF "$aar" <<< "$main_aars" || unpack "$aar" $t/test-classes
done

aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F $t/app.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.vellator.hairbeauty
EOF
