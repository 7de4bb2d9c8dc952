#!/usr/bin/env bash
# Android half of the build: puts the classes of every AAR on the class path (the ARouter jar
# jetified first), runs Debian's aapt over the app's and the AARs' resources to make R and the
# resource package, and writes the config Robolectric reads. Usage: android.sh <target> <m2 repo>
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aar=$target/aar
mkdir -p "$aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# 1. unpack each AAR once; fix the two aapt2 spellings that aapt 1 rejects
for f in "$target"/aars/*.aar; do
  name=$(basename "$f" .aar)
  dir=$aar/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir"
  unzip -q -o "$f" -d "$dir"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  fi
  if [[ $name == arouter-api-* ]]; then
    java -cp "$(ls "$target"/jetifier/*.jar | tr '\n' ':')" "$base/tools/Jetify.java" \
      "$dir/classes.jar" "$dir/classes-jetified.jar"
    mv "$dir/classes-jetified.jar" "$dir/classes.jar"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
    # Kotlin finds the top-level functions (extensions) of a class folder through these
    [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
  done
  # the WeChat SDK's classes say Java 7 but carry no stack map frames, which the JVM refuses;
  # marked Java 6 they are verified the old way
  if [[ $name == wechat-sdk-android-* ]]; then
    unzip -Z1 "$dir/classes.jar" '*.class' | while read -r c; do
      printf '\x32' | dd of="$target/classes/$c" bs=1 seek=7 conv=notrunc status=none
    done
  fi
done
# AARs only the tests use (androidx.test) go on the test class path alone
for f in "$target"/aars-test/*.aar; do
  name=$(basename "$f" .aar)
  [ -e "$target/aars/$name.aar" ] || [ -d "$target/aar-test/$name" ] && continue
  mkdir -p "$target/aar-test/$name"
  unzip -q -o "$f" classes.jar -d "$target/aar-test/$name"
  unzip -q -o "$target/aar-test/$name/classes.jar" -x 'META-INF/*' -d "$target/test-classes"
done

# 2. attributes newer than API 29's framework-res, in a package of their own
extra=$target/android-extra
if [ ! -f "$extra/extra.apk" ]; then
  mkdir -p "$extra/res/values"
  cat > "$extra/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
  cat > "$extra/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x0101063d"/>
</resources>
XML
  aapt package -f -x -M "$extra/AndroidManifest.xml" -S "$extra/res" -I "$framework" -F "$extra/extra.apk"
fi

# 3. R for the app's packages and every AAR's, and the resource package
res_args=(-S "$base/src/main/res")
packages="com.zalrotia.xad:com.zalrotia.pay:com.zalrotia.xtheme:com.xy.push"
for dir in "$aar"/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -I "$extra/extra.apk" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" 2>&1 | { grep -v 'is beyond type entryCount' || true; }

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.zalrotia.lifeshow
PROPS
