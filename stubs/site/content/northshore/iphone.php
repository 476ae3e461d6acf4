{
 "bible": [
  {
   "bookname": "Genesis",
   "child": "1",
   "logo": "Genesis 1",
   "date": "July 15, 2013"
  },
  {
   "bookname": "Psalms",
   "child": "23",
   "logo": "Psalms 23",
   "date": "July 15, 2013"
  },
  {
   "bookname": "Matthew",
   "child": "5",
   "logo": "Matthew 5",
   "date": "July 15, 2013"
  },
  {
   "bookname": "Romans",
   "child": "8",
   "logo": "Romans 8",
   "date": "July 15, 2013"
  }
 ]
}
