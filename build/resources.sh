#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs, makes R, R2 and the resource APK with aapt,
# writes Robolectric's test_config.properties and stages the compiled set.
# Arguments: the build folder, framework-res.apk, extra R packages (a:b:c), R2 packages, the compiled set.
set -euo pipefail
T=$1; FRAMEWORK=$2; R_PACKAGES=$3; R2_PACKAGES=$4; COMPILED_SET=$5
mkdir -p $T/classes $T/aar-res $T/generated-sources/r $T/test-lib $T/test-classes/com/android/tools

# AARs: classes.jar (and libs/*.jar) into target/classes, res/ into an overlay folder each.
packages=$R_PACKAGES
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  work=$T/aar-x/$name
  if [ ! -f "$work/.done" ]; then
    rm -rf "$work" && mkdir -p "$work"
    unzip -qo "$aar" -d "$work"
    for jar in "$work"/classes.jar "$work"/libs/*.jar; do
      [ -f "$jar" ] && (cd $T/classes && unzip -qo "$jar" -x 'META-INF/*' 2>&1 | grep -v 'excluded filename not matched' || true)
    done
    touch "$work/.done"
  fi
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    rm -rf "$T/aar-res/$name" && cp -r "$work/res" "$T/aar-res/$name"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$work/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
for aar in $T/test-aar/*.aar; do
  [ -f "$aar" ] && unzip -p "$aar" classes.jar > $T/test-lib/monitor.jar
done

# R for the app and every package that imports one; the resource APK for Robolectric.
overlays=""
for d in $T/aar-res/*; do [ -d "$d" ] && overlays="$overlays -S $d"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $overlays \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$packages"

# ButterKnife's R2: the same values as R, as constants.
for pkg in $R2_PACKAGES; do
  dir=$T/generated-sources/r/${pkg//.//}
  sed -e 's/public final class R {/public final class R2 {/' "$dir/R.java" > "$dir/R2.java"
done

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.dorvarex.hamo\n' \
  "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/test-classes/com/android/tools/test_config.properties

# The compiled set, staged for both compilers. A class file brings its generated binders
# (Name$$SlyBinder, Name$$AxisBinder) along: Maven turns "$$" into "$" in the property.
rm -rf $T/staged && mkdir -p $T/staged
(cd src/main/java && for p in $COMPILED_SET; do
  cp -r --parents "$p" "$T/staged/"
  for b in "${p%.*}"\$\$*; do if [ -f "$b" ]; then cp --parents "$b" "$T/staged/"; fi; done
done)
