#!/bin/sh
# Builds R and the app's resources at the ids R gives them, then checks that each id is in the APK.
set -e
r=src/main/java/com/ralnerex/science16140/R.java
mkdir -p target/classes
javac -d target/classes $r
awk '/static final class/ { type = $5 } /static int/ { sub(";", "", $6); print "com.ralnerex.science16140:" type "/" $4 " = " $6 }' $r > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/science16140.apk --manifest src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk --stable-ids target/ids.txt target/res.zip
aapt2 dump resources target/science16140.apk > target/dump.txt
passed=0 failed=0
while read -r name _ id; do
    name=${name#*:}
    if grep -q "resource $id $name\$" target/dump.txt; then
        passed=$((passed + 1))
    else
        echo "missing: $id $name"
        failed=$((failed + 1))
    fi
done < target/ids.txt
echo "$passed passed, $failed failed"
[ $failed -eq 0 ]
