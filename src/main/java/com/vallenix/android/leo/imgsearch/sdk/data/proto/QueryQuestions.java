/*
 * Defines two protocol buffer message types, each with a builder and a parser: a question record
 * with four string fields, five int32 fields and one int64 field, and a list message whose single
 * repeated field holds raw byte strings. The outer class's static block builds the file descriptor
 * from embedded serialized data. It stores the message descriptors and reflective accessor tables
 * in static fields, which the message and builder classes read back through getters. Each message
 * is read by a private stream constructor reached through its static PARSER and written by
 * getSerializedSize and writeTo. Outside parsing, new instances come from a builder, whose
 * buildPartial hands its field values and presence bits to a new message.
 */
package com.vallenix.android.leo.imgsearch.sdk.data.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the file descriptor, both message descriptors and both accessor tables as public static
 * fields; each setter stores its argument and returns it unchanged.
 */
public final class QueryQuestions {
    /**
     * Assigned by the descriptor assigner in the static block below, from the message type at
     * index 0 of the built file descriptor.
     */
    public static Descriptors.Descriptor questionVODescriptor;

    public static GeneratedMessage.FieldAccessorTable getQuestionVOFieldAccessorTable() {
        return questionVOFieldAccessorTable;
    }

    public static Descriptors.Descriptor setQuestionVODescriptor(
            Descriptors.Descriptor descriptor
    ) {
        QueryQuestions.questionVODescriptor = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable setQuestionVOFieldAccessorTable(
            GeneratedMessage.FieldAccessorTable table
    ) {
        QueryQuestions.questionVOFieldAccessorTable = table;
        return table;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(
            Descriptors.FileDescriptor descriptor
    ) {
        QueryQuestions.fileDescriptor = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable questionVOFieldAccessorTable;

    public static Descriptors.Descriptor getQuestionVODescriptor() {
        return questionVODescriptor;
    }
    public static Descriptors.Descriptor questionListDescriptor;

    public static Descriptors.Descriptor getQuestionListDescriptor() {
        return questionListDescriptor;
    }

    public static Descriptors.Descriptor setQuestionListDescriptor(
            Descriptors.Descriptor descriptor
    ) {
        QueryQuestions.questionListDescriptor = descriptor;
        return descriptor;
    }

    public static GeneratedMessage.FieldAccessorTable getQuestionListFieldAccessorTable() {
        return questionListFieldAccessorTable;
    }

    public static GeneratedMessage.FieldAccessorTable setQuestionListFieldAccessorTable(
            GeneratedMessage.FieldAccessorTable table
    ) {
        QueryQuestions.questionListFieldAccessorTable = table;
        return table;
    }
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static GeneratedMessage.FieldAccessorTable questionListFieldAccessorTable;
    public static Descriptors.FileDescriptor fileDescriptor;


    static {
        // Serialized descriptor of the proto file, in the form accepted by
        // internalBuildGeneratedFileFrom; the field numbers and wire types used by the parse and
        // write code below have to agree with it.
        String[] descriptorData = {"\n\024QueryQuestions.proto\022.com.vallenix.android.leo.imgsearch.sdk.data.proto\"\"\n\014QuestionList\022\022\n\nquestionVO\030\001 \003(\f\"\303\001\n\nQuestionVO\022\r\n\005token\030\001 \001(\t\022\017\n\007content\030\002 \001(\t\022\016\n\006answer\030\003 \001(\t\022\020\n\010solution\030\004 \001(\t\022\016\n\006source\030\005 \001(\005\022\023\n\013inErrorBook\030\006 \001(\005\022\023\n\013updatedTime\030\007 \001(\003\022\021\n\tdiversion\030\b \001(\005\022\024\n\fdiversionUrl\030\t \001(\t\022\020\n\bclassIdx\030\n \001(\005"};
        // Callback that internalBuildGeneratedFileFrom invokes with the finished FileDescriptor;
        // it publishes that descriptor, both message types and their accessor tables into the
        // static fields.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                QueryQuestions.setFileDescriptor(fileDescriptor);
                // Message types are fetched by index in the file descriptor, so the index chosen
                // decides which message descriptor lands in which static field.
                QueryQuestions.setQuestionVODescriptor(QueryQuestions.getFileDescriptor().getMessageTypes().get(0));
                // The string array names the message's fields in order; FieldAccessorTable uses
                // each name to find the matching get, set and has methods by reflection once
                // ensureFieldAccessorsInitialized binds it to concrete classes.
                QueryQuestions.setQuestionVOFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(QueryQuestions.getQuestionVODescriptor(), new String[]{"QuestionVO"}));
                QueryQuestions.setQuestionListDescriptor(QueryQuestions.getFileDescriptor().getMessageTypes().get(1));
                QueryQuestions.setQuestionListFieldAccessorTable(new GeneratedMessage.FieldAccessorTable(QueryQuestions.getQuestionListDescriptor(), new String[]{"Token", "Content", "Answer", "Solution", "Source", "InErrorBook", "UpdatedTime", "Diversion", "DiversionUrl", "ClassIdx"}));
                // Returning null tells the descriptor builder that no extension registry needs to
                // be filled.
                return null;
            }
        };
        // The empty array declares no dependency files; the assigner runs inside this call, so the
        // static fields are populated by the time it returns.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }

    /**
     * Message whose bitField0_ records which fields were explicitly present, one bit per field at
     * 1 << (fieldNumber - 1); for example classIdx, field 10, uses bit 512 and token, field 1,
     * uses bit 1.
     */
    public static final class QuestionVO extends GeneratedMessage implements MessageOrBuilder {
        public static final int ANSWER_FIELD_NUMBER = 3;

        /**
         * Every static parseFrom and parseDelimitedFrom overload delegates here; AbstractParser
         * supplies the stream setup and end checks, and parsePartialFrom runs the private stream
         * constructor below.
         */
        public static Parser<QuestionVO> PARSER = new AbstractParser<QuestionVO>() {
            @Override
            public QuestionVO parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new QuestionVO(codedInputStream, extensionRegistryLite);
            }
        };
        public static final int CLASSIDX_FIELD_NUMBER = 10;
        public static final int CONTENT_FIELD_NUMBER = 2;
        /**
         * Shared empty instance built without a builder; its fields are filled by initFields in
         * the static block further down, which runs after this initializer because static
         * initializers execute in textual order.
         */
        private static final QuestionVO defaultInstance = new QuestionVO(true);
        public static final int DIVERSIONURL_FIELD_NUMBER = 9;
        public static final int DIVERSION_FIELD_NUMBER = 8;
        public static final int INERRORBOOK_FIELD_NUMBER = 6;
        public static final int SOLUTION_FIELD_NUMBER = 4;
        public static final int SOURCE_FIELD_NUMBER = 5;
        public static final int TOKEN_FIELD_NUMBER = 1;
        public static final int UPDATEDTIME_FIELD_NUMBER = 7;
        private static final long serialVersionUID = 0;
        /**
         * Presence bits for the ten fields, set by parsing or copied from the builder; hasX
         * methods and the size and write code test these bits, not the field values.
         */
        private int bitField0_;
        /**
         * String fields are typed Object because each holds either a String or a ByteString; the
         * getters convert between the two lazily and cache the result in place.
         */
        private Object answer_;
        private int classIdx_;
        private Object content_;
        private int diversion_;
        private Object diversionUrl_;
        private int inErrorBook_;
        private Object solution_;
        private int source_;
        private long updatedTime_;

        private final UnknownFieldSet unknownFields;
        /**
         * -1 means not yet computed; isInitialized caches 1 here on its first call.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed; getSerializedSize stores the byte count here, and the cached
         * value stays valid because no shown code changes a message's fields after construction.
         */
        private int memoizedSerializedSize = -1;
        private Object token_;

        static {
            defaultInstance.initFields();
        }

        /**
         * Used by buildPartial; only the unknown fields come through this constructor, and the
         * builder copies field values and presence bits in afterwards.
         */
        private QuestionVO(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * The boolean argument is ignored; this path only serves the default instance, which gets
         * the empty unknown field set.
         */
        private QuestionVO(boolean z) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static QuestionVO getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Protobuf defaults: empty strings and zero numbers. None of these assignments set a
         * presence bit, so hasX stays false for every field initialized here.
         */
        private void initFields() {
            this.token_ = "";
            this.content_ = "";
            this.answer_ = "";
            this.solution_ = "";
            this.source_ = 0;
            this.inErrorBook_ = 0;
            this.updatedTime_ = 0;
            this.diversion_ = 0;
            this.diversionUrl_ = "";
            this.classIdx_ = 0;
        }

        public static QuestionVOBuilder newBuilder() {
            return QuestionVOBuilder.create();
        }

        /**
         * Starts from an empty builder and copies in only the fields present in the given message,
         * plus its unknown fields.
         */
        public static QuestionVOBuilder newBuilder(QuestionVO questionVO) {
            return newBuilder().mergeQuestionVO(questionVO);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another on one stream; the parser returns null if the stream is already at
         * its end.
         */
        public static QuestionVO parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static QuestionVO parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        /**
         * A parsed message holds raw bytes; this decodes them as UTF-8 and swaps the stored
         * ByteString for the String only when the bytes are valid UTF-8. Invalid input is
         * therefore decoded again on each call, and getAnswerBytes keeps returning the exact
         * original bytes.
         */
        public String getAnswer() {
            Object obj = this.answer_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.answer_ = stringUtf8;
            }
            return stringUtf8;
        }

        /**
         * Inverse of getAnswer: a String value is encoded to UTF-8 once and the ByteString cached
         * in place, so later serialization reuses those bytes.
         */
        public ByteString getAnswerBytes() {
            Object obj = this.answer_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.answer_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public int getClassIdx() {
            return this.classIdx_;
        }

        /**
         * Same lazy decode-and-cache rule as getAnswer, applied to content_.
         */
        public String getContent() {
            Object obj = this.content_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.content_ = stringUtf8;
            }
            return stringUtf8;
        }

        public ByteString getContentBytes() {
            Object obj = this.content_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.content_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public int getDiversion() {
            return this.diversion_;
        }

        /**
         * Same lazy decode-and-cache rule as getAnswer, applied to diversionUrl_.
         */
        public String getDiversionUrl() {
            Object obj = this.diversionUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.diversionUrl_ = stringUtf8;
            }
            return stringUtf8;
        }

        public ByteString getDiversionUrlBytes() {
            Object obj = this.diversionUrl_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.diversionUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public int getInErrorBook() {
            return this.inErrorBook_;
        }

        @Override
        public Parser<QuestionVO> getParserForType() {
            return PARSER;
        }

        @Override
        public int getSerializedSize() {
            // Only fields whose presence bit is set contribute. Each costs its tag varint plus the
            // encoded value; for example token = "abc" costs 1 tag byte, 1 length byte and 3 data
            // bytes, 5 in all. An int32 field holding 0 still costs 2 bytes when its bit is set.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                i2 = 0 + CodedOutputStream.computeBytesSize(1, getTokenBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                i2 += CodedOutputStream.computeBytesSize(2, getContentBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                i2 += CodedOutputStream.computeBytesSize(3, getAnswerBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                i2 += CodedOutputStream.computeBytesSize(4, getSolutionBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                i2 += CodedOutputStream.computeInt32Size(5, this.source_);
            }
            if ((this.bitField0_ & 32) == 32) {
                i2 += CodedOutputStream.computeInt32Size(6, this.inErrorBook_);
            }
            if ((this.bitField0_ & 64) == 64) {
                // int64 values are varint encoded, so a value that fits in seven bits takes one
                // byte while a negative value takes ten.
                i2 += CodedOutputStream.computeInt64Size(7, this.updatedTime_);
            }
            if ((this.bitField0_ & 128) == 128) {
                i2 += CodedOutputStream.computeInt32Size(8, this.diversion_);
            }
            if ((this.bitField0_ & 256) == 256) {
                i2 += CodedOutputStream.computeBytesSize(9, getDiversionUrlBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                i2 += CodedOutputStream.computeInt32Size(10, this.classIdx_);
            }
            // Unknown fields kept from parsing are counted after the known ones, and the total is
            // cached for writeTo and for any enclosing message.
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            // Called for its side effect of filling memoizedSerializedSize before any bytes are
            // written; the writes then follow field number order, mirroring the size computation
            // field for field.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeBytes(1, getTokenBytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeBytes(2, getContentBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeBytes(3, getAnswerBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeBytes(4, getSolutionBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeInt32(5, this.source_);
            }
            if ((this.bitField0_ & 32) == 32) {
                codedOutputStream.writeInt32(6, this.inErrorBook_);
            }
            if ((this.bitField0_ & 64) == 64) {
                codedOutputStream.writeInt64(7, this.updatedTime_);
            }
            if ((this.bitField0_ & 128) == 128) {
                codedOutputStream.writeInt32(8, this.diversion_);
            }
            if ((this.bitField0_ & 256) == 256) {
                codedOutputStream.writeBytes(9, getDiversionUrlBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                codedOutputStream.writeInt32(10, this.classIdx_);
            }
            // Unknown fields read during parsing are written back after the known ones, so a parse
            // and write round trip keeps data this class does not model.
            getUnknownFields().writeTo(codedOutputStream);
        }

        public int getSource() {
            return this.source_;
        }

        public String getSolution() {
            Object obj = this.solution_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.solution_ = stringUtf8;
            }
            return stringUtf8;
        }

        public ByteString getSolutionBytes() {
            Object obj = this.solution_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.solution_ = copyFromUtf8;
            return copyFromUtf8;
        }

        public String getToken() {
            Object obj = this.token_;
            if (obj instanceof String) {
                return (String) obj;
            }
            ByteString byteString = (ByteString) obj;
            String stringUtf8 = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                this.token_ = stringUtf8;
            }
            return stringUtf8;
        }

        public ByteString getTokenBytes() {
            Object obj = this.token_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.token_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public long getUpdatedTime() {
            return this.updatedTime_;
        }

        /**
         * True only if the field was read from input or set on a builder, even when the value
         * equals the default; the bit for field 3 is 4.
         */
        public boolean hasAnswer() {
            return (this.bitField0_ & 4) == 4;
        }

        public boolean hasClassIdx() {
            return (this.bitField0_ & 512) == 512;
        }

        public boolean hasContent() {
            return (this.bitField0_ & 2) == 2;
        }

        public boolean hasDiversion() {
            return (this.bitField0_ & 128) == 128;
        }

        public boolean hasDiversionUrl() {
            return (this.bitField0_ & 256) == 256;
        }

        public boolean hasInErrorBook() {
            return (this.bitField0_ & 32) == 32;
        }

        public boolean hasSolution() {
            return (this.bitField0_ & 8) == 8;
        }

        public boolean hasSource() {
            return (this.bitField0_ & 16) == 16;
        }

        public boolean hasToken() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasUpdatedTime() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the table to the message and builder classes
            // on its first call and returns the same table afterwards; the table itself is set by
            // the outer static block.
            return QueryQuestions.getQuestionListFieldAccessorTable().ensureFieldAccessorsInitialized(QuestionVO.class, QuestionVOBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required and only 1 is ever stored here, so every call returns true; the
            // cache only skips repeat work.
            int i = this.memoizedIsInitialized;
            if (i == 1) {
                return true;
            }
            if (i == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            // Delegates Java serialization to the replacement object produced by the
            // GeneratedMessage superclass.
            return super.writeReplace();
        }

        @Override
        public QuestionVOBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public QuestionVOBuilder toBuilder() {
            return newBuilder(this);
        }

        public static QuestionVO parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        @Override
        public QuestionVOBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            // Builder tied to a parent, so that its onChanged calls notify the parent when this
            // message is edited inside another message's builder.
            return new QuestionVOBuilder(builderParent);
        }

        public static QuestionVO parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        @Override
        public QuestionVO getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return QueryQuestions.getQuestionListDescriptor();
        }

        public static QuestionVO parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static QuestionVO parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static QuestionVO parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static QuestionVO parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static QuestionVO parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static QuestionVO parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        /**
         * Reads tags until tag 0 (end of input) or an end-group tag, for which parseUnknownField
         * returns false. Each tag is the field number shifted left by 3, ORed with the wire type:
         * 10 is field 1 with wire type 2 (length-delimited), and 40 is field 5 with wire type 0
         * (varint). A field seen twice keeps its last value.
         */
        private QuestionVO(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        // Tag 0 marks the end of the input
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            this.bitField0_ |= 1;
                            // String fields are stored as raw ByteString; decoding to String waits
                            // until the first getter call.
                            this.token_ = codedInputStream.readBytes();
                        } else if (readTag == 18) {
                            this.bitField0_ |= 2;
                            this.content_ = codedInputStream.readBytes();
                        } else if (readTag == 26) {
                            this.bitField0_ |= 4;
                            this.answer_ = codedInputStream.readBytes();
                        } else if (readTag == 34) {
                            this.bitField0_ |= 8;
                            this.solution_ = codedInputStream.readBytes();
                        } else if (readTag == 40) {
                            this.bitField0_ |= 16;
                            this.source_ = codedInputStream.readInt32();
                        } else if (readTag == 48) {
                            this.bitField0_ |= 32;
                            this.inErrorBook_ = codedInputStream.readInt32();
                        } else if (readTag == 56) {
                            this.bitField0_ |= 64;
                            // Tag 56 is field 7 with varint wire type, read as a signed 64-bit
                            // value.
                            this.updatedTime_ = codedInputStream.readInt64();
                        } else if (readTag == 64) {
                            this.bitField0_ |= 128;
                            this.diversion_ = codedInputStream.readInt32();
                        } else if (readTag == 74) {
                            this.bitField0_ |= 256;
                            this.diversionUrl_ = codedInputStream.readBytes();
                        } else if (readTag == 80) {
                            this.bitField0_ |= 512;
                            this.classIdx_ = codedInputStream.readInt32();
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partially filled message travels with the exception, so callers such
                        // as the builder's mergeFrom can still merge whatever was read before the
                        // error.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        // Plain I/O errors are rewrapped, so callers of the parser only see
                        // InvalidProtocolBufferException.
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Unknown fields are frozen even on failure, because the unfinished message
                    // attached to the exception may still be merged by a caller.
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        /**
         * Mutable staging area for QuestionVO: its public fields mirror the message fields, and
         * bitField0 uses the same bit layout as bitField0_, so buildPartial can pass the bits
         * through one to one.
         */
        public static final class QuestionVOBuilder extends GeneratedMessage.Builder<QuestionVOBuilder> implements MessageOrBuilder {
            public int bitField0;
            public Object token;
            public Object answer;
            public int classIdx;
            public Object content;
            public int diversion;
            public Object diversionUrl;
            public int inErrorBook;
            public Object solution;
            public int source;
            public long updatedTime;

            /**
             * String fields start as empty strings and numbers as zero, matching initFields, so an
             * untouched builder builds a message whose values equal the default's, with no
             * presence bits.
             */
            public QuestionVOBuilder() {
                this.token = "";
                this.content = "";
                this.answer = "";
                this.solution = "";
                this.diversionUrl = "";
                maybeForceBuilderInitialization();
            }

            public static QuestionVOBuilder create() {
                return new QuestionVOBuilder();
            }

            public final void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
            }

            @Override
            public QuestionVO build() {
                // The result of buildPartial is checked with isInitialized, which in this class
                // returns true, so build hands it back.
                QuestionVO buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public QuestionVO buildPartial() {
                // Values are copied whether or not their bit is set, and the bits are carried over
                // separately, so an unset field arrives with its current builder value and hasX
                // false. String fields move as whichever String or ByteString object the builder
                // holds.
                QuestionVO questionVO = new QuestionVO(this);
                int i = this.bitField0;
                // Rebuilds the bit set one field at a time; for example builder bits 0b101 (token
                // and answer) give i2 = 5.
                int i2 = (i & 1) != 1 ? 0 : 1;
                questionVO.token_ = this.token;
                if ((i & 2) == 2) {
                    i2 |= 2;
                }
                questionVO.content_ = this.content;
                if ((i & 4) == 4) {
                    i2 |= 4;
                }
                questionVO.answer_ = this.answer;
                if ((i & 8) == 8) {
                    i2 |= 8;
                }
                questionVO.solution_ = this.solution;
                if ((i & 16) == 16) {
                    i2 |= 16;
                }
                questionVO.source_ = this.source;
                if ((i & 32) == 32) {
                    i2 |= 32;
                }
                questionVO.inErrorBook_ = this.inErrorBook;
                if ((i & 64) == 64) {
                    i2 |= 64;
                }
                questionVO.updatedTime_ = this.updatedTime;
                if ((i & 128) == 128) {
                    i2 |= 128;
                }
                questionVO.diversion_ = this.diversion;
                if ((i & 256) == 256) {
                    i2 |= 256;
                }
                questionVO.diversionUrl_ = this.diversionUrl;
                if ((i & 512) == 512) {
                    i2 |= 512;
                }
                questionVO.classIdx_ = this.classIdx;
                questionVO.bitField0_ = i2;
                // Marks the builder clean, so the next onChanged call notifies a parent builder,
                // if one is attached.
                onBuilt();
                return questionVO;
            }

            @Override
            public QuestionVOBuilder clear() {
                // Each mask clears one presence bit: -2 is ~1, -3 is ~2, and so on up to -513,
                // which is ~512 for classIdx.
                super.clear();
                this.token = "";
                this.bitField0 &= -2;
                this.content = "";
                this.bitField0 &= -3;
                this.answer = "";
                this.bitField0 &= -5;
                this.solution = "";
                this.bitField0 &= -9;
                this.source = 0;
                this.bitField0 &= -17;
                this.inErrorBook = 0;
                this.bitField0 &= -33;
                this.updatedTime = 0;
                this.bitField0 &= -65;
                this.diversion = 0;
                this.bitField0 &= -129;
                this.diversionUrl = "";
                this.bitField0 &= -257;
                this.classIdx = 0;
                this.bitField0 &= -513;
                return this;
            }

            @Override
            public QuestionVOBuilder clone() {
                // Copies by building a partial message and merging it into a fresh builder;
                // because mergeQuestionVO checks hasX, only fields whose bit is set carry over and
                // the rest take their defaults.
                return create().mergeQuestionVO(buildPartial());
            }

            @Override
            public QuestionVO getDefaultInstanceForType() {
                return QuestionVO.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return QueryQuestions.getQuestionListDescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return QueryQuestions.getQuestionListFieldAccessorTable().ensureFieldAccessorsInitialized(QuestionVO.class, QuestionVOBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so a builder is always ready to build.
                return true;
            }

            @Override
            public QuestionVOBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                // Parses a whole message from the stream and merges it into this builder. If
                // parsing fails, the unfinished message attached to the exception is merged first,
                // so fields read before the error stay in the builder, and the exception is still
                // rethrown.
                QuestionVO questionVO = null;
                QuestionVO parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = QuestionVO.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        questionVO = (QuestionVO) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (questionVO != null) {
                        mergeQuestionVO(questionVO);
                    }
                    throw th;
                }
                if (parsePartialFrom != null) {
                    mergeQuestionVO(parsePartialFrom);
                }
                return this;
            }

            /**
             * Setters mark the field present even when the value equals the default, so
             * setClassIdx(0) still causes the field to be written on output.
             */
            public QuestionVOBuilder setClassIdx(int i) {
                this.bitField0 |= 512;
                this.classIdx = i;
                onChanged();
                return this;
            }

            public QuestionVOBuilder setDiversion(int i) {
                this.bitField0 |= 128;
                this.diversion = i;
                onChanged();
                return this;
            }

            public QuestionVOBuilder setInErrorBook(int i) {
                this.bitField0 |= 32;
                this.inErrorBook = i;
                onChanged();
                return this;
            }

            public QuestionVOBuilder setSource(int i) {
                this.bitField0 |= 16;
                this.source = i;
                onChanged();
                return this;
            }

            public QuestionVOBuilder setUpdatedTime(long j) {
                this.bitField0 |= 64;
                this.updatedTime = j;
                onChanged();
                return this;
            }

            /**
             * Overwrites only the fields the other message has present, and fields absent there
             * keep this builder's values. The identity check skips the shared default instance,
             * which has no presence bits.
             */
            public QuestionVOBuilder mergeQuestionVO(QuestionVO questionVO) {
                if (questionVO == QuestionVO.getDefaultInstance()) {
                    return this;
                }
                if (questionVO.hasToken()) {
                    this.bitField0 |= 1;
                    // String fields are copied as the raw String or ByteString object without
                    // decoding; the numeric fields further down go through their setters, which
                    // set the bit and call onChanged.
                    this.token = questionVO.token_;
                    onChanged();
                }
                if (questionVO.hasContent()) {
                    this.bitField0 |= 2;
                    this.content = questionVO.content_;
                    onChanged();
                }
                if (questionVO.hasAnswer()) {
                    this.bitField0 |= 4;
                    this.answer = questionVO.answer_;
                    onChanged();
                }
                if (questionVO.hasSolution()) {
                    this.bitField0 |= 8;
                    this.solution = questionVO.solution_;
                    onChanged();
                }
                if (questionVO.hasSource()) {
                    setSource(questionVO.getSource());
                }
                if (questionVO.hasInErrorBook()) {
                    setInErrorBook(questionVO.getInErrorBook());
                }
                if (questionVO.hasUpdatedTime()) {
                    setUpdatedTime(questionVO.getUpdatedTime());
                }
                if (questionVO.hasDiversion()) {
                    setDiversion(questionVO.getDiversion());
                }
                if (questionVO.hasDiversionUrl()) {
                    this.bitField0 |= 256;
                    this.diversionUrl = questionVO.diversionUrl_;
                    onChanged();
                }
                if (questionVO.hasClassIdx()) {
                    setClassIdx(questionVO.getClassIdx());
                }
                // Unknown fields from the other message are merged into this builder's, so they
                // reach the next built message.
                mergeUnknownFields(questionVO.getUnknownFields());
                return this;
            }

            @Override
            public QuestionVOBuilder mergeFrom(Message message) {
                // Fast path for the same type; any other message is merged by the superclass,
                // which walks fields through descriptors and reflection.
                if (message instanceof QuestionVO) {
                    return mergeQuestionVO((QuestionVO) message);
                }
                super.mergeFrom(message);
                return this;
            }

            /**
             * Used by newBuilderForType with a parent; changes made through this builder are
             * reported to that parent by onChanged.
             */
            public QuestionVOBuilder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                this.token = "";
                this.content = "";
                this.answer = "";
                this.solution = "";
                this.diversionUrl = "";
                maybeForceBuilderInitialization();
            }

            public static QuestionVOBuilder newInstance() {
                return new QuestionVOBuilder();
            }
        }
    }

    /**
     * Message with one repeated bytes field stored as a list of ByteString; this class keeps the
     * elements as raw bytes and does not decode them into QuestionVO.
     */
    public static final class QuestionList extends GeneratedMessage implements MessageOrBuilder {

        /**
         * Shared empty instance; as with QuestionVO, the static block below calls initFields on it
         * after this initializer has run.
         */
        private static final QuestionList defaultInstance = new QuestionList(true);
        public static final int QUESTIONVO_FIELD_NUMBER = 1;

        public static Parser<QuestionList> PARSER = new AbstractParser<QuestionList>() {
            @Override
            public QuestionList parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new QuestionList(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0;

        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Parsing leaves this as either the shared empty list from initFields or an unmodifiable
         * wrapper around the parsed elements.
         */
        private List<ByteString> questionVO_;

        static {
            defaultInstance.initFields();
        }

        private QuestionList(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private QuestionList(boolean z) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static QuestionList getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return QueryQuestions.getQuestionVODescriptor();
        }

        private void initFields() {
            this.questionVO_ = Collections.emptyList();
        }

        public static QuestionListBuilder newBuilder() {
            return QuestionListBuilder.create();
        }

        public static QuestionListBuilder newBuilder(QuestionList questionList) {
            return newBuilder().mergeQuestionList(questionList);
        }

        public static QuestionList parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream);
        }

        public static QuestionList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        @Override
        public Parser<QuestionList> getParserForType() {
            return PARSER;
        }

        /**
         * The index is passed straight to List.get, so an out-of-range index throws
         * IndexOutOfBoundsException.
         */
        public ByteString getQuestionVO(int i) {
            return this.questionVO_.get(i);
        }

        public int getQuestionVOCount() {
            return this.questionVO_.size();
        }

        /**
         * Returns the stored list object itself rather than a copy.
         */
        public List<ByteString> getQuestionVOList() {
            return this.questionVO_;
        }

        @Override
        public int getSerializedSize() {
            // Each element costs its length varint plus its bytes, and tag 10 adds one byte per
            // element. For example, elements of 3 and 200 bytes give (1+3) + (2+200) = 206, plus 2
            // tag bytes, 208 before unknown fields; an empty list contributes 0.
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            for (int i3 = 0; i3 < this.questionVO_.size(); i3++) {
                i2 += CodedOutputStream.computeBytesSizeNoTag(this.questionVO_.get(i3));
            }
            int size = 0 + i2 + (getQuestionVOList().size() * 1) + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            // Writes one tag-and-length record per element in list order, so an empty list writes
            // nothing for this field.
            for (int i = 0; i < this.questionVO_.size(); i++) {
                codedOutputStream.writeBytes(1, this.questionVO_.get(i));
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the reflective accessor table to the message and builder classes on first use;
            // the table comes from the outer static block.
            return QueryQuestions.getQuestionVOFieldAccessorTable().ensureFieldAccessorsInitialized(QuestionList.class, QuestionListBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            // No field is required and only 1 is ever stored here, so every call returns true.
            int i = this.memoizedIsInitialized;
            if (i == 1) {
                return true;
            }
            if (i == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public QuestionListBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public QuestionListBuilder toBuilder() {
            return newBuilder(this);
        }

        public static QuestionList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
        }

        @Override
        public QuestionListBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new QuestionListBuilder(builderParent);
        }

        public static QuestionList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        @Override
        public QuestionList getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static QuestionList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static QuestionList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream);
        }

        public static QuestionList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static QuestionList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(inputStream, extensionRegistryLite);
        }

        public static QuestionList parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream);
        }

        public static QuestionList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(codedInputStream, extensionRegistryLite);
        }

        /**
         * The local i tracks whether questionVO_ has been replaced by a private ArrayList; until
         * the first element arrives it is the immutable empty list from initFields, which cannot
         * be added to.
         */
        private QuestionList(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            initFields();
            int i = 0;
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        // Tag 0 marks the end of the input
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 10) {
                            // The first occurrence of field 1 allocates the list and every later
                            // one appends, so elements keep wire order and duplicates are kept.
                            if ((i & 1) != 1) {
                                this.questionVO_ = new ArrayList<>();
                                i |= 1;
                            }
                            this.questionVO_.add(codedInputStream.readBytes());
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    if ((i & 1) == 1) {
                        // Even on failure the list is wrapped read-only before the unfinished
                        // message escapes with the exception.
                        this.questionVO_ = Collections.unmodifiableList(this.questionVO_);
                    }
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((i & 1) == 1) {
                // Wraps the list so the finished message cannot be changed through
                // getQuestionVOList.
                this.questionVO_ = Collections.unmodifiableList(this.questionVO_);
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        /**
         * Bit 1 of bitField0 means questionVO is an ArrayList owned by this builder and open to
         * modification; when the bit is clear, the list may be shared with a built or merged
         * message and has to be copied before any change.
         */
        public static final class QuestionListBuilder extends GeneratedMessage.Builder<QuestionListBuilder> implements MessageOrBuilder {
            public int bitField0;
            public List<ByteString> questionVO = Collections.emptyList();

            public QuestionListBuilder() {
                maybeForceBuilderInitialization();
            }

            public static QuestionListBuilder create() {
                return new QuestionListBuilder();
            }

            public final void maybeForceBuilderInitialization() {
                boolean alwaysUseFieldBuilders = GeneratedMessage.alwaysUseFieldBuilders;
            }

            @Override
            public QuestionList build() {
                QuestionList buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public QuestionList buildPartial() {
                // An owned list is wrapped read-only and its ownership bit cleared, so the built
                // message and this builder share one list and any later merge copies it first. A
                // list that was never owned is handed over as is.
                QuestionList questionList = new QuestionList(this);
                if ((this.bitField0 & 1) == 1) {
                    this.questionVO = Collections.unmodifiableList(this.questionVO);
                    this.bitField0 &= -2;
                }
                questionList.questionVO_ = this.questionVO;
                onBuilt();
                return questionList;
            }

            @Override
            public QuestionListBuilder clear() {
                // Drops the list reference rather than emptying it, so a message built earlier
                // keeps its elements.
                super.clear();
                this.questionVO = Collections.emptyList();
                this.bitField0 &= -2;
                return this;
            }

            @Override
            public QuestionListBuilder clone() {
                // The new builder ends up sharing the built list with no ownership bit, and either
                // builder copies it before its next merge.
                return create().mergeQuestionList(buildPartial());
            }

            @Override
            public QuestionList getDefaultInstanceForType() {
                return QuestionList.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return QueryQuestions.getQuestionVODescriptor();
            }

            @Override
            public GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return QueryQuestions.getQuestionVOFieldAccessorTable().ensureFieldAccessorsInitialized(QuestionList.class, QuestionListBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so the builder always reports itself ready.
                return true;
            }

            @Override
            public QuestionListBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                // Same partial-merge rule as QuestionVO's mergeFrom: elements read before a parse
                // error are appended to this builder before the exception is rethrown.
                QuestionList questionList = null;
                QuestionList parsePartialFrom;
                try {
                    try {
                        parsePartialFrom = QuestionList.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        questionList = (QuestionList) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    if (questionList != null) {
                        mergeQuestionList(questionList);
                    }
                    throw th;
                }
                if (parsePartialFrom != null) {
                    mergeQuestionList(parsePartialFrom);
                }
                return this;
            }

            /**
             * Appends the other message's elements after this builder's. When this builder's list
             * is empty it takes the other list object directly and marks it not owned, which
             * avoids a copy; otherwise it copies into an owned ArrayList and appends. Example: a
             * builder holding [a] merged with [b, c] gives [a, b, c].
             */
            public QuestionListBuilder mergeQuestionList(QuestionList questionList) {
                if (questionList == QuestionList.getDefaultInstance()) {
                    return this;
                }
                if (!questionList.questionVO_.isEmpty()) {
                    if (this.questionVO.isEmpty()) {
                        this.questionVO = questionList.questionVO_;
                        this.bitField0 &= -2;
                    } else {
                        ensureQuestionVOIsMutable();
                        this.questionVO.addAll(questionList.questionVO_);
                    }
                    onChanged();
                }
                // Unknown fields from the other message are merged as well, so they are written
                // out again by the next built message.
                mergeUnknownFields(questionList.getUnknownFields());
                return this;
            }

            @Override
            public QuestionListBuilder mergeFrom(Message message) {
                // Fast path for the same type; other messages are merged field by field by the
                // superclass through descriptors.
                if (message instanceof QuestionList) {
                    return mergeQuestionList((QuestionList) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public QuestionListBuilder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                this.questionVO = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            /**
             * Copy-on-write: the first modification after sharing copies the list into a new
             * ArrayList and sets the ownership bit, so later calls reuse that copy.
             */
            public final void ensureQuestionVOIsMutable() {
                if ((this.bitField0 & 1) != 1) {
                    this.questionVO = new ArrayList<>(this.questionVO);
                    this.bitField0 |= 1;
                }
            }

            public static QuestionListBuilder newInstance() {
                return new QuestionListBuilder();
            }
        }
    }
}
