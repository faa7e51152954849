#!/bin/bash
# Extracts the AARs' classes into target/classes and links the app's and the AARs' resources with aapt2
# (Debian's aapt2 against the API 29 framework-res.apk); R is written for the app's package, for each
# package in build/r-packages.txt that the code imports R from, and for each AAR's package.
# aapt2, not aapt: the code pins attrs at 0x7f04 (res/values/public.xml), and aapt needs attr first.
set -euo pipefail
t=target; rm -rf $t/aar $t/generated-sources/r $t/classes; mkdir -p $t/aar $t/classes $t/generated-sources/r
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  if [[ "$d" == */refresh-layout-kernel-* ]]; then
    # built against the old support library: move its references to the androidx classes (jarjar)
    java -cp "$(echo $t/jarjar/*.jar | tr ' ' :)" org.pantsbuild.jarjar.Main process build/support-to-androidx.rules "$d/classes.jar" "$d/classes-androidx.jar"
    mv "$d/classes-androidx.jar" "$d/classes.jar"
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x "META-INF/*" 2>/dev/null || true
  # Kotlin finds an AAR's top-level functions (viewModels, viewModelScope, ...) through its .kotlin_module
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $t/classes 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes -x "META-INF/*" 2>/dev/null || true; done
  if [ -d "$d/res" ]; then
    # aapt reads <item type="id"> where aapt2 also takes <id>, and no format= on android: attrs
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[a-zA-Z]+") format="[^"]*"/\1/g' {} +
    rm -rf "$d/res/values-v31"   # API 31 attrs (core-splashscreen); aapt links against API 29
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$d/res.zip"; res+=(-R "$d/res.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
pkgs+=($(grep -v '^#' build/r-packages.txt))
extra=$(IFS=:; echo "${pkgs[*]}")
aapt2 compile --dir src/main/res -o $t/aar/app-res.zip
# every input is an overlay, in order, so the app's own res (last) wins over the libraries'
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml "${res[@]}" -R $t/aar/app-res.zip \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --java $t/generated-sources/r --extra-packages "$extra" -o $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
P
