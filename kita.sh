#!/bin/sh
# Baut das Programm (falls noetig), legt das Arbeitsverzeichnis run/ so an, wie es das Programm
# erwartet (module/, lookandfeel/, mysql/ mit dem Datenbank-Stand-in und seinem Datenverzeichnis)
# und startet Kita.Kitadb.kitamain dort. Argumente (z.B. debug) werden weitergereicht.
set -e
root=$(cd "$(dirname "$0")" && pwd)
cd "$root"
if [ ! -f target/classpath.txt ] || [ -n "$(find src stubs/java pom.xml -newer target/classpath.txt -type f | head -1)" ]; then
  mvn -q -B -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
fi
run=${KITA_RUN:-$root/run}
mkdir -p "$run/module" "$run/lookandfeel" "$run/mysql/bin" "$run/mysql/data"
cp module/*.mdf "$run/module/"
ln -sf "$root/stubs/mysql/bin/mysqld-opt.exe" "$run/mysql/bin/mysqld-opt.exe"
ln -sf "$root/stubs/bin/updateInstaller.exe" "$run/updateInstaller.exe"
ln -sf "$root/stubs/bin/start.exe" "$run/start.exe"
cd "$run"
PATH="$root/stubs/bin:$PATH" exec java -Dfile.encoding=UTF-8 -Djdk.net.hosts.file="$root/stubs/hosts" \
  -cp "$root/target/classes:$(cat "$root/target/classpath.txt")" Kita.Kitadb.kitamain "$@"
