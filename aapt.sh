# Run by Maven: the AARs' classes, R and the resources apk.
cd target && mkdir -p r
for aar in dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo $aar -d $dir && unzip -qo $dir/classes.jar -d classes
  [ -d $dir/res ] && res="$res -S $dir/res"
done
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --auto-add-overlay -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F res.apk -J r --extra-packages androidx.core:androidx.recyclerview
