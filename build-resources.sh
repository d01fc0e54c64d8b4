#!/usr/bin/env bash
# Run by the Maven build from target/: unpacks the support-library AARs onto the class paths and
# links the app's resources with Debian's aapt into R (generated-sources/r) and app.ap_.
set -e
res=()
mkdir -p aar generated-sources/r
unpack() {
  for aar in "$1"/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  done
}
unpack aars classes
unpack test-aars test-classes
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.recyclerview:android.support.compat:android.support.v7.appcompat \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -J generated-sources/r -F app.ap_
