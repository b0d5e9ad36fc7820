#!/bin/sh
# Runs in generate-sources after dependency:copy-dependencies copied every AAR to target/aar/.
# 1) unzip each AAR; its classes.jar (+ libs/*.jar) go into target/classes so javac and Robolectric see them;
# 2) aapt: app res + every AAR res as overlays (+ assets) -> target/resources.ap_, R.java for app + AAR packages;
# 3) write com/android/tools/test_config.properties, which Robolectric (binary resources) reads from the classpath.
set -e
cd "$(dirname "$0")"
T=target; S=; P=; A=
[ -d src/main/assets ] && A="-A src/main/assets"
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  p=$(grep -o ' package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  unzip -p $d/classes.jar | grep -aq "$(echo $p | tr . /)/R\\$" && P="$P:$p"   # its code uses its own R
  [ -d $d/assets ] && A="$A -A $d/assets"
  [ -d $d/res ] || continue
  # aapt2-era values.xml that aapt v1 rejects: <id name=x/>, and format= on redeclared android: attrs
  find $d/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  S="$S -S $d/res"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=garvidor.companyapp.training
PROPS
