JDK = $(dir $(realpath $(shell which javac)))../include
J = java -Djava.library.path=target -cp target/classes Convert

all: target/libpdf2svg.so target/classes

target/libpdf2svg.so: src/main/cpp/pdf2svg.cc
	mkdir -p target
	g++ -shared -fPIC -o $@ $< -I$(JDK) -I$(JDK)/linux `pkg-config --cflags --libs poppler-glib poppler cairo-svg`

target/classes: src/main/java/*.java src/example/java/*.java
	javac -d $@ $^

deps:
	apt-get install -y default-jdk-headless pkg-config libpoppler-glib-dev libpoppler-private-dev libcairo2-dev qpdf

test: all
	$(J) src/test/two.pdf target/t.svg > target/log
	grep -q 'Wrote target/t-2.svg' target/log
	grep -q 'rgb(0%,0%,100%)' target/t-2.svg
	qpdf --warning-exit-0 --encrypt pw pw 256 -- src/test/two.pdf target/lock.pdf
	$(J) target/lock.pdf target/a.svg pw < /dev/null
	printf 'no\npw\n' | $(J) target/lock.pdf target/b.svg
	! echo no | $(J) target/lock.pdf target/c.svg
	! $(J) src/test/none.pdf target/d.svg
