#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, makes R and the resource package with Debian's aapt, and
# writes Robolectric's test_config.properties. Run by the pom in generate-sources.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
out=$(cd "$1" && pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
unpack() { # folder of AARs, folder for their classes
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$out/aars/$(basename "$aar" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && resdirs+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  done
}
resdirs=(); pkgs=()
unpack "$out/aar" "$out/classes"
resdirs_main=("${resdirs[@]}"); pkgs_main=("${pkgs[@]}")
unpack "$out/aar-test" "$out/test-classes"
aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${resdirs_main[@]}" \
  -J "$out/generated-sources/r" --extra-packages "$(printf '%s\n' "${pkgs_main[@]}" | sort -u | paste -sd:)" \
  -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.belberia.smartpass.wallet
PROPS
