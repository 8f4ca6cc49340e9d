#!/usr/bin/env bash
# Build step run by Maven (initialize phase) after the AARs are copied to target/aar:
# unpacks each AAR, puts its classes on the class path (target/classes, or target/test-classes for
# the test-only androidx ones), compiles the resources with Debian's aapt into R for the app, the
# login and common packages and every AAR package, writes R2 (ButterKnife's copy of R for library
# modules), the resources apk and the test_config.properties that Robolectric reads.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd); cd "$top"
t=${BUILD_DIR:-$top/target}; fw=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar-x $t/generated-sources/r; mkdir -p $t/aar-x $t/aar-classes $t/aar-test-classes $t/classes $t/test-classes $t/generated-sources/r
res=(); pkgs=com.example.login:com.zh.common
for aar in $(find $t/aar -name '*.aar' | sort); do
  d=$t/aar-x/$(dirname "${aar#$t/aar/}" | tr / .)
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  case "$aar" in */androidx/*) cls=$t/aar-test-classes ;; *) cls=$t/aar-classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$cls" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]
  [ "$cls" = $t/aar-test-classes ] && continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  pkgs=$pkgs:$p
done
cp -r $t/aar-classes/. $t/classes/; cp -r $t/aar-test-classes/. $t/test-classes/
printf '%s ' "${res[@]}" > $t/aar-res.txt
aapt package -f -m --auto-add-overlay -M "${MANIFEST:-src/main/AndroidManifest.xml}" -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" -I $fw -J $t/generated-sources/r -F $t/resources.ap_
for p in com/solravo/phonefilm2 com/example/login; do
  sed 's/public final class R {/public final class R2 {/' $t/generated-sources/r/$p/R.java > $t/generated-sources/r/$p/R2.java
done
echo "$(cat $t/cp-jars.txt):$t/aar-classes" > $t/cp.txt
echo "$(cat $t/test-cp-jars.txt):$t/aar-classes:$t/aar-test-classes" > $t/test-cp.txt
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.solravo.phonefilm2
EOT
