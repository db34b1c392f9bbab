#!/bin/bash
# Unpacks the Android libraries (.aar) that maven-dependency-plugin copied into target/aar: each one's
# classes into target/classes and its resources into target/aar-res, then runs Debian's aapt once to
# make R (package com.ayt.totokia plus each library's own) and the resource apk, with the app's and the
# libraries' assets, that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-res $T/assets
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/assets
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
RES_ARGS=()
PACKAGES=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-res/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    fi
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'
    done
    if [ -d "$dir/assets" ]; then
        cp -r "$dir/assets/." $T/assets/
    fi
    # androidx resources clash with the support library's; the app uses androidx classes alone
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && ! grep -q 'package="androidx\.' "$dir/AndroidManifest.xml"; then
        RES_ARGS+=(-S "$dir/res")
        PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m -0 pcm --auto-add-overlay ${EXTRA:+--extra-packages "$EXTRA"} \
    -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -A $T/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ayt.totokia
PROPS
