#!/usr/bin/env bash
# Resource step of the Maven build: unpacks the AARs, puts their classes on the class path,
# compiles src/main/res with the AARs' res through Debian's aapt (v1) into R and the resources
# APK that Robolectric reads, and writes one R per library package from its R.txt.
set -euo pipefail
base=$1; target=$2
app_pkg=com.rallabex.qrcode
extra_pkgs=com.rallabex.man:com.rallabex.lib_base:com.rallabex.module_scan
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$target/classes" "$target/test-classes" "$target/kotlin-classes" "$target/kotlin-test-classes" "$target/aar" "$target/res-app" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/generated-sources/r" "$target/assets"

unpack() { # $1 aar dir, $2 classes dir
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    local name; name=$(basename "$f" .aar)
    local dir="$target/aar/$name"
    mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2"; done
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
  done
  return 0
}
unpack "$target/aar-files/main" "$target/classes"
unpack "$target/aar-files/test" "$target/test-classes"

# aapt v1 does not read some aapt2-era res: patch it, and move navigation graphs to xml.
patch_res() {
  local res=$1
  for nav in "$res"/navigation*; do
    [ -d "$nav" ] || continue
    local to="$res/xml${nav#$res/navigation}"; mkdir -p "$to"; cp -r "$nav/." "$to/"; rm -rf "$nav"
  done
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g'
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g; s#"@navigation/#"@xml/#g'
}
cp -r "$base/src/main/res" "$target/res-app"
patch_res "$target/res-app"
sargs=(-S "$target/res-app")
for dir in "$target"/aar/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then patch_res "$dir/res"; sargs+=(-S "${dir%/}/res"); fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${sargs[@]}" -I "$framework" \
  --extra-packages "$extra_pkgs" \
  -J "$target/generated-sources/r" --output-text-symbols "$target" \
  -F "$target/app-resources.ap_"

# R.navigation: the graphs live under xml now.
app_r="$target/generated-sources/r/${app_pkg//.//}/R.java"
for r in "$app_r" $(for p in ${extra_pkgs//:/ }; do echo "$target/generated-sources/r/${p//.//}/R.java"; done); do
  names=$(sed -n '/public static final class xml {/,/^    }/p' "$r" | grep 'public static final int' || true)
  if [ -n "$names" ]; then
    { sed '$d' "$r"; echo "    public static final class navigation {"; echo "$names"; echo "    }"; echo "}"; } > "$r.tmp"
  else cp "$r" "$r.tmp"; fi
  mv "$r.tmp" "$r"
done

# One R per library package, its symbols with the app's final ids.
for dir in "$target"/aar/*/; do
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] || continue
  out="$target/generated-sources/r/${pkg//.//}"
  [ -f "$out/R.java" ] && continue
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; line = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", line); val[key] = line; typ[key] = $1; next }
    { key = $2 " " $3; if (!(key in val)) next; t = $2; body[t] = body[t] "        public static final " typ[key] " " $3 " = " val[key] ";\n"; types[t] = 1 }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in types) { print "    public static final class " t " {"; printf "%s", body[t]; print "    }" }
      print "}"
    }' "$target/R.txt" "$dir/R.txt" > "$out/R.java"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app-resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=$app_pkg
PROPS
