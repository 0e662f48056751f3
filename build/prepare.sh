#!/usr/bin/env bash
# Build step (generate-sources): puts every AAR's classes into target/classes (jetified where they name
# android.support), links the app's resources with the AARs' ones through aapt, writes the R classes and
# tells Robolectric where the linked resources are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/unpacked
res_args=(-S src/main/res)
packages=com.firebase.ui.auth
unpack_jar() { # $1 = jar: its classes go to target/classes, jetified when it names android.support types
  local jar=$1
  if [ "$(unzip -p "$jar" | grep -ac android/support/)" != 0 ]; then
    java -cp "$(ls $T/jetifier/*.jar | tr '\n' ':')" build/Jetify.java "$jar" "$jar.jetified.jar"
    jar="$jar.jetified.jar"
  fi
  unzip -qo "$jar" -d $T/classes
}
for aar in $T/aars/*.aar $T/jetify/*.aar; do
  dir=$T/unpacked/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unpack_jar "$dir/classes.jar"
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unpack_jar "$lib"; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ "$pkg" != androidx.core ] && packages="$packages:$pkg"
  fi
done
for jar in $T/jetify/*.jar; do
  case $jar in *.jetified.jar) continue ;; esac
  [ -f "$jar.done" ] || { unpack_jar "$jar"; touch "$jar.done"; }
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$packages" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.valdero.valdero
PROPS
