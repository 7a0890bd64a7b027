#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs onto the class path and runs Debian's aapt
# over src/main/res and the AARs' res, giving R for the app and the extra packages.
set -euo pipefail
extra="$1"
t=target
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"; fi
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=()
unpack() { # $1 list file, $2 classes dir
  { tr ":" "\n" < "$1"; echo; } | while read -r a; do
    [ -n "$a" ] || continue
    d=$t/aar/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$a" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; }; done
      # Debian's aapt (v1): no format on android: attrs in styleables, no <id> tags, no -vNN above 29
      for f in "$d"/res/values/values.xml; do [ -f "$f" ] && sed -i -e 's/<attr format="[^"]*" name="\(android:[A-Za-z]*\)"/<attr name="\1"/g' \
        -e 's/\(<attr name="android:[A-Za-z]*"\) format="[^"]*"/\1/g' -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' "$f"; done
      for v in "$d"/res/*-v3[0-9]*; do [ -d "$v" ] && rm -rf "$v"; done
    fi
    case "$a" in */com/android/support/*) ;; *) echo "$d";; esac
  done
}
main_aars=$(unpack $t/aars.txt $t/classes)
test_only=$(comm -13 <(tr ':' '\n' < $t/aars.txt | sort) <(tr ':' '\n' < $t/test-aars.txt | sort) | tr '\n' ':')
echo "$test_only" > $t/test-only-aars.txt
unpack $t/test-only-aars.txt $t/test-classes >/dev/null
pkgs="$extra"
for d in $main_aars; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
