#!/bin/sh
# Compiles the app's resources and manifest with the AARs' resources into target/resources.ap_ (what
# Robolectric reads, through com/android/tools/test_config.properties) and writes R.java into the manifest's
# package, the packages that the code imports an R from, and each AAR's package.
# Usage: aapt.sh <src/main> <unpacked AARs> <target>
set -e
main=$1; aars=$2; target=$3
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
# git keeps no empty folder: the assets folder may be missing in a new clone.
assets=$main/assets; [ -d "$assets" ] || { assets=$target/assets; mkdir -p "$assets"; }

# The packages that the code imports an R from.
pkgs=$(grep -rhoE '^import [a-zA-Z0-9_.]+\.R;' "$main/java" | sed -E 's/^import //; s/\.R;$//' | sort -u)
res=""
# Debian's aapt is aapt 1: the AARs' values, written for aapt 2, are copied and brought to its syntax.
rm -rf "$target/aar-res"
for d in "$aars"/*; do
    if [ -d "$d/res" ]; then
        r=$target/aar-res/$(basename "$d")
        mkdir -p "$r"; cp -r "$d/res/." "$r/"
        for f in "$r"/values*/*.xml; do
            [ -f "$f" ] && sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g;
                s#<attr format="[^"]*" name="android:#<attr name="android:#g;
                s#<string name=#<string formatted="false" name=#g' "$f"
        done
        res="$res -S $r"
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    pkgs="$pkgs $p"
done
extra=$(echo $pkgs | tr ' ' '\n' | grep -v '^cn\.talrolor\.video$' | sort -u | tr '\n' ':' | sed 's/:$//')

aapt package -f -m --auto-add-overlay \
    -M "$main/AndroidManifest.xml" -S "$main/res" $res \
    -A "$assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=cn.talrolor.video
PROPS
