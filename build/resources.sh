#!/usr/bin/env bash
# Build step run by Maven at generate-sources after the AARs are copied into target/aar:
# puts each AAR's classes on the class path (target/classes, or target/test-classes for the test AARs),
# links src/main/res with the AARs' res through aapt2 with the ids of the committed R.java files, writes the
# R classes into target/generated-sources/r, and tells Robolectric where the resource apk and manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
T=target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && [ -f $framework ] || { echo "aapt2 and $framework are needed: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf $T/generated-sources/r $T/res
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/res/lib

# AAR classes and res
packages=()
libs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name/
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  case $name in monitor-*|espresso-idling-resource-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
  done
  [ "$out" = $T/classes ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"AndroidManifest.xml | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir"res ] && [ -n "$(ls -A "$dir"res)" ]; then
    # framework-res.apk is Android 10 and lacks android:lStar (API 31): core's styleable goes without it
    { grep -rlZ 'android:lStar' "$dir"res || true; } | xargs -0r sed -i -e 's/ android:lStar="[^"]*"//' -e '/<attr name="android:lStar"\/>/d'
    aapt2 compile --dir "$dir"res -o $T/res/lib/$name.zip
    libs+=(-R $T/res/lib/$name.zip)
  fi
done

# stable ids from the committed R classes: "top.lorrenia.caitigame:type/name = 0x7f......"
for r in src/main/java/top/lorrenia/model_*/R.java; do
  awk '/static final class/ { type = $5 }
       /public static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+);/ && type != "styleable" {
         v = $7; sub(/;/, "", v);
         printf "top.lorrenia.caitigame:%s/%s = %s\n", type, $5, v }' "$r"
done | while read -r id eq v; do printf '%s = 0x%08x\n' "$id" "$v"; done | sort -u > $T/res/ids.txt

aapt2 compile --dir src/main/res -o $T/res/app.zip
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
# and the R classes of the stand-in library and module that the code reads resources from
extra=$(printf '%s\n' "${packages[@]}" com.just.agentweb com.example.model_toponad | sort -u | paste -sd:)
aapt2 link -o $T/resources.apk -I $framework --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --stable-ids $T/res/ids.txt --auto-add-overlay \
  --extra-packages "$extra" "${libs[@]}" "${assets[@]}" $T/res/app.zip

# core's code still reads ColorStateListItem_android_lStar: let it read the library's own lStar
grep -rlZ 'ColorStateListItem_lStar' $T/generated-sources/r | xargs -0r sed -i \
  's/\( *\)public static \(final \)\{0,1\}int ColorStateListItem_lStar\s*=\s*\([0-9]*\);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/'

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$base/$T/resources.apk
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=top.lorrenia.caitigame
EOF
