# Unpacks the AARs into target/classes; aapt makes R and resources.ap_.
cd target; mkdir -p classes r
for a in dependency/*.aar; do
d=${a%.aar}; mkdir -p $d; (cd $d; jar xf ../../$a; cd ../../classes; jar xf ../$d/classes.jar)
[ -d $d/res ] && S="$S -S $d/res" && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_
