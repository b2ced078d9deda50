#!/usr/bin/env bash
# Unpacks the AARs, links src/main/res and the manifest with Debian's aapt, writes the R classes and
# Robolectric's test_config.properties. Run by the antrun step of pom.xml: android-res.sh BASE OUT EXTRA_PACKAGES
set -euo pipefail; BASE=$1; OUT=$2; EXTRA=${3:-}; FW=/usr/share/android-framework-res/framework-res.apk
need=(); command -v aapt >/dev/null || need+=(aapt); [ -f "$FW" ] || need+=(android-framework-res); command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then [ "$(id -u)" = 0 ] || { echo "apt-get install aapt android-framework-res unzip" >&2; exit 1; }
  export DEBIAN_FRONTEND=noninteractive; apt-get install -y -qq --no-install-recommends "${need[@]}" >/dev/null 2>&1 \
  || { apt-get update -qq >/dev/null && apt-get install -y -qq --no-install-recommends "${need[@]}" >/dev/null; }; fi
STAMP=$OUT/android/.stamp CFG=$OUT/test-classes/com/android/tools/test_config.properties   # skip when nothing changed
if [ -f "$STAMP" ] && [ -f "$CFG" ] && [ -d "$OUT/generated-sources/r" ] && [ -z "$(find "$BASE/src/main/res" \
   "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/assets" "$BASE/pom.xml" "$0" "$OUT"/aars/*/*.aar -newer "$STAMP" 2>/dev/null | head -1)" ]; then exit 0; fi
uz() { local rc=0; unzip -qo "$@" >/dev/null 2>&1 || rc=$?; [ $rc -le 1 ] || [ $rc -eq 11 ]; }   # 11 = nothing matched
unpack() { mkdir -p "$2"; for aar in "$1"/*.aar; do [ -e "$aar" ] || continue; d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
  uz "$aar" classes.jar 'libs/*' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$d"
  [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then uz "$j" -x META-INF/MANIFEST.MF module-info.class 'META-INF/versions/*' -d "$2"; fi; done
done; }
unpack "$OUT/aars/main" "$OUT/classes"; unpack "$OUT/aars/test" "$OUT/test-classes"   # test: androidx.test:monitor, espresso-idling-resource
MANIFEST=$BASE/src/main/AndroidManifest.xml GEN=$OUT/generated-sources/r APK=$OUT/android/resources.ap_
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/android" "$(dirname "$CFG")"
pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }; PKG=$(pkg_of "$MANIFEST")
RES=(-S "$BASE/src/main/res"); PKGS=()      # app res first = wins; then each AAR's res (alphabetical), package -> extra R
for d in "$OUT"/aars/main/*/; do [ -d "$d/res" ] || continue; RES+=(-S "$d/res"); PKGS+=("$(pkg_of "$d/AndroidManifest.xml")"); done
IDS=$OUT/android/ids-res/values; mkdir -p "$IDS"   # aapt v1 rejects forward @id refs (material layouts): declare every @+id
{ echo '<resources>'; for s in "${RES[@]}"; do [ "$s" = -S ] || grep -rhoE '@\+id/[A-Za-z0-9_]+' "$s" --include='*.xml' || true; done \
  | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'; echo '</resources>'; } > "$IDS/aapt1_ids.xml"
RES+=(-S "$OUT/android/ids-res"); [ -n "$EXTRA" ] && PKGS+=(${EXTRA//:/ })
EXTRA_ALL=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$PKG" | grep . | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch -M "$MANIFEST" "${RES[@]}" "${ASSETS[@]}" -I "$FW" -J "$GEN" -F "$APK" --extra-packages "$EXTRA_ALL"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$MANIFEST" "$APK" "$PKG" > "$CFG"; touch "$STAMP"
