# Links the app's res/ with each AAR's res/ through Debian's aapt, writes R.java and the resource
# apk, unpacks each AAR's classes into the output folder, and tells Robolectric where they are.
set -e
T=${1:-target}; rm -rf $T/aar; mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P=""
for a in $T/aars/*.aar; do n=$(basename $a .aar); mkdir -p $T/aar/$n; unzip -qo $a -d $T/aar/$n
  if [ -f $T/aar/$n/classes.jar ]; then unzip -qo $T/aar/$n/classes.jar -x 'META-INF/*' -d $T/classes 2>/dev/null || [ $? = 11 ]; fi
  if [ -d $T/aar/$n/res ] && [ -n "$(ls $T/aar/$n/res)" ]; then S="$S -S $T/aar/$n/res"; P="$P:$(grep -o 'package="[^"]*"' $T/aar/$n/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_ --extra-packages ${P#:}
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/app.ap_
android_custom_package=com.dalsaren
P
