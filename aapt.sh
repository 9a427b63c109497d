# Called by the pom: unpacks the libraries' aars (classes into target/classes) and has aapt
# make R for the app and each library with resources, and target/resources.ap_ for Robolectric.
set -e
cd target
mkdir -p classes r
res= pkgs=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    if [ "$(find "$dir/res" -type f 2>/dev/null)" ]; then
        res="$res -S $dir/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J r -F resources.ap_
