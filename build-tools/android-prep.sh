#!/usr/bin/env bash
# android-prep.sh <basedir> <app package> <kotlin-android-extensions jar>
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the AARs to
# target/aar/main (compile/runtime scope) and target/aar/test (test scope only). It:
#  1. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test),
#     which are on Maven's compile/test class paths already;
#  2. runs aapt over the app's res + every main AAR's res: R.java for the app and each AAR package
#     (target/generated-sources/r) and the resource apk target/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes;
#  4. relocates the Kotlin Android Extensions compiler plugin for kotlin-maven-plugin.
set -euo pipefail
base=$1 pkg=$2 kae=$3
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
gen=$t/generated-sources/r
rm -rf "$t/aar/x" "$gen"
mkdir -p "$t/aar/x" "$gen" "$t/classes" "$t/test-classes/com/android/tools" "$t/kae"

res=() pkgs=()
for scope in main test; do
  dest=$t/classes; [ $scope = test ] && dest=$t/test-classes
  for aar in "$t/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar/x/$(basename "$aar" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")                 # the JDK's jar tool: no unzip needed
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$dest" && jar xf "$j"); fi
    done
    if [ $scope = main ]; then
      if [ -d "$d/res" ]; then
        # aapt (v1) does not know aapt2's <id name="x"/> shorthand (lifecycle 2.3, savedstate 1.1, ...)
        find "$d/res" -path '*/values*' -name '*.xml' \
          -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
      fi
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    fi
  done
done

# com.ljb.mvp: the MVP library's R, read by TaskDetailImageAdapter
pkgs+=(com.ljb.mvp)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$fw" --extra-packages "$extra" \
  -J "$gen" -F "$t/resources.ap_"
# the app keeps its own Manifest.java (its permission names)
rm -f "$gen/${pkg//.//}/Manifest.java"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS

java "$base/build-tools/Relocate.java" "$kae" "$t/kae/kotlin-android-extensions-relocated.jar"
